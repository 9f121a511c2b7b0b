/*
 * Serves the user profile screen by sending profile fetch, logout and profile update requests
 * through the shared HttpController and reporting the results to a UserView. The constructor reads
 * the stored access token once and keeps it as a Bearer value that is passed with each call. A
 * fetched profile goes to SuccessResult, the update message goes to SuccessMessage and the logout
 * message goes to LogoutSuccess. Every failure message goes to FailMessage.
 */
package com.mimevio.smartcommunity.mvp.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.UserAPI;
import com.mimevio.smartcommunity.bean.User;

public class UserPresenter extends BasePresenter<UserView> {

    private UserAPI api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(UserAPI.class);
    /**
     * Holds "Bearer <token>", or null when no token was stored at construction.
     */
    private String key;
    private int page;

    public UserPresenter(UserView view) {
        super(view);
        String keys = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(keys)) {
            key = "Bearer " + keys;
        }
    }

    //获取用户信息
    public void getUserInfo() {
        // The User from the response body is handed straight to the view.
        HttpController.getInstance().getService().setRequsetApi(api.getUserInfo(key)).call(new HttpResponseBodyCall<ResponseData<User>>() {
            @Override
            public void onSuccessBody(ResponseData<User> responseData) {
                if (responseData != null)
                    getView().SuccessResult(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().FailMessage(clientException.getMessage());
            }
        });
    }

    //退出登录
    public void logout() {
        HttpController.getInstance().getService().setRequsetApi(api.logout(key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                // The logout message has its own callback, so the view can tell a logout apart
                // from a profile update.
                getView().LogoutSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().FailMessage(clientException.getMessage());
            }
        });
    }


    //修改用户信息
    public void updateAppUserInfo(Integer userId, String avatar, String sex, String email, String phone, String code, String realName){
        // All seven arguments go into UserBody in order, and empty strings are passed through as
        // given.
        UserBody body = new UserBody(userId, avatar, sex, email,phone,code,realName);
        HttpController.getInstance().getService().setRequsetApi(api.updateAppUserInfo(body,key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                if (responseData != null)
                    getView().SuccessMessage(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().FailMessage(clientException.getMessage());
            }
        });
    }


}
