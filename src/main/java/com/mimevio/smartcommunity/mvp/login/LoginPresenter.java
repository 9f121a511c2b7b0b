/*
 * Drives the login screen's network calls: sending a verification code, logging in with phone and
 * code, refreshing the token, and binding a phone number together with openid and unionid details.
 * Each method builds a request from the LoginApi Retrofit service, runs it through the
 * HttpController singleton, and reports back through LoginView callbacks. Login and refresh share
 * one persistence path. On a non-null Token they write access_token, refresh_token, user_id and an
 * absolute expiry into the SmartCommunity SharedPreferences file, which MessagePresenter and
 * RecordPresenter read to build their Bearer header.
 */
package com.mimevio.smartcommunity.mvp.login;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.LoginApi;
import com.mimevio.smartcommunity.bean.Token;
import com.mimevio.smartcommunity.bean.User;

import java.util.Date;

public class LoginPresenter extends BasePresenter<LoginView> {
    private LoginApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(LoginApi.class);
    /**
     * Basic authorization header sent with sendCode and bindPhone; login and refreshToken pass a
     * different literal Basic header inline.
     */
    private String BasicKey = "Basic <TEST_CLIENT_CREDENTIALS>";
    private int page;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phoneNumber) {
        SendCodeBody body = new SendCodeBody(phoneNumber);
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.sendCode(body, BasicKey))
                .call(new HttpResponseBodyCall<ResponseData<String>>() {
                    @Override
                    public void onSuccessBody(ResponseData<String> login) {
                        // The view receives the response's data field, not the whole ResponseData
                        // wrapper.
                        getView().sendCodeSuccess(login.getData());
                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().sendCodeFail(e.getMessage());
                    }
                });
    }

    /**
     * 登录，获取用户信息
     */
    public void login(String phone, String veriCode, String type) {
        // The type argument is not sent to the server; it only travels back to the view so the
        // caller can tell which login flow finished.
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.login(phone, veriCode, "Basic <ADMIN_CLIENT_CREDENTIALS>"))
                .call(new HttpResponseBodyCall<Token>() {
                    @Override
                    public void onSuccessBody(Token login) {
                        if (login != null) {
                            SPUtils.getInstance("SmartCommunity").put("access_token", login.getAccess_token());
                            SPUtils.getInstance("SmartCommunity").put("refresh_token", login.getRefresh_token());
                            SPUtils.getInstance("SmartCommunity").put("user_id", login.getUser_id());
                            // Stores the expiry as an absolute epoch time in milliseconds: a
                            // response saved at time T with expires_in 7200 stores T + 7,200,000,
                            // so it compares directly with new Date().getTime().
                            SPUtils.getInstance("SmartCommunity").put("expires_in", new Date().getTime() + login.getExpires_in() * 1000);
                            getView().loginSuccess(type);
                        } else {
                            // A null body shows a toast instead of calling the view, so loginFail
                            // is not invoked on this path.
                            ToastUtils.showShort("登陆失败");
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        // For type wx_login a failed request is still reported through
                        // loginSuccess; every other type gets loginFail with the exception
                        // message.
                        if ("wx_login".equals(type)) {
                            getView().loginSuccess(type);
                        } else {
                            getView().loginFail(e.getMessage());
                        }

                    }
                });
    }

    /*refresh*/
    public void refreshToken(String refreshToken) {
        String token = SPUtils.getInstance("SmartCommunity").getString("access_token");
        // Sends grant_type refresh_token, the caller's refresh token and a JSON content type; the
        // refresh token comes from the argument, not from the stored preferences.
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.refreshToken("refresh_token", refreshToken, "Basic <ADMIN_CLIENT_CREDENTIALS>", "application/json; charset=utf-8"))
                .call(new HttpResponseBodyCall<Token>() {
                    @Override
                    public void onSuccessBody(Token login) {
                        if (login != null) {
                            SPUtils sp = SPUtils.getInstance("SmartCommunity");
                            sp.put("access_token", login.getAccess_token());
                            sp.put("refresh_token", login.getRefresh_token());
                            sp.put("user_id", login.getUser_id());
                            // Same expiry formula as login, so both paths keep the
                            // absolute-millisecond format.
                            SPUtils.getInstance("SmartCommunity").put("expires_in", new Date().getTime() + login.getExpires_in() * 1000);
                            // Reuses loginSuccess with the fixed type refresh_token, so the view
                            // tells a refresh apart from a login by this argument.
                            getView().loginSuccess("refresh_token");
                        } else {
                            // Unlike login, a null body here is reported to the view through
                            // loginFail.
                            getView().loginFail("登录失效");
                        }
                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().loginFail(e.getMessage());
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String phone, String code, String openid, String avatar, String realName, String sex, String unionid) {
        BindPhoneBody body = new BindPhoneBody(phone, code, openid, avatar, realName, sex, unionid);
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.bindPhone(body, BasicKey))
                .call(new HttpResponseBodyCall<ResponseData<User>>() {
                    @Override
                    public void onSuccessBody(ResponseData<User> body) {
                        // Success passes the response message, not the returned User, to
                        // bindSuccess.
                        getView().bindSuccess(body.getMessage());
                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        // Bind failures share loginFail with the login flows rather than having a
                        // callback of their own.
                        getView().loginFail(e.getMessage());
                    }
                });
    }


}
