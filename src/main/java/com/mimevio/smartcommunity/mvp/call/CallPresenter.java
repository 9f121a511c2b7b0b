/*
 * Presenter for door-call features: it lists SIP devices for a project and user, opens a gate, and
 * reads or changes a user's door password. Each public method builds a request on the CallApi
 * proxy, attaches the bearer key read once at construction, hands the request to HttpController
 * and routes the reply to a CallView method. Every failure goes to requestFail with the exception
 * message.
 */
package com.mimevio.smartcommunity.mvp.call;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.CallApi;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;

import java.util.List;

public class CallPresenter extends BasePresenter<CallView> {
    private CallApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(CallApi.class);

    /**
     * Authorization value "Bearer <token>", or null when no token was stored. It is fixed at
     * construction, so a token saved later is not seen by this instance.
     */
    private String key;
    private int page;


    public CallPresenter(CallView view) {
        super(view);
        // The token comes from the "SmartCommunity" preferences under "access_token". An empty or
        // missing value leaves key null, and requests go out with it as null.
        String token = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(token)) {
            key = "Bearer " + token;
        }
    }

    public void getDevSipList(String projectId, Integer userId) {
        HttpController.getInstance().getService()
                .setRequsetApi(api.getDevSipList(projectId, userId, key))
                .call(new HttpResponseBodyCall<ResponseData<List<SipDevs>>>() {
                    @Override
                    public void onSuccessBody(ResponseData<List<SipDevs>> listResponseData) {
                        // A null reply body skips the view callback, so in that case the view
                        // hears neither success nor failure.
                        if (listResponseData != null) {
                            getView().getSipDevListSuccess(listResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }

    /**
     * position is not sent to the server; it is only carried through to openSuccess so the view
     * knows which item the reply concerns.
     */
    public void ctrlGate(String houseNo, String phone, final Integer position) {
        // houseNo goes in the body's id field; openMethod and ctrlType are always 13 and 1 here.
        CtrlGateResBody body = new CtrlGateResBody(houseNo, phone, 13, 1);
        HttpController.getInstance().getService()
                .setRequsetApi(api.ctrlGate(body, key))
                .call(new HttpResponseBodyCall<ResponseData<String>>() {
                    @Override
                    public void onSuccessBody(ResponseData<String> stringResponseData) {
                        getView().openSuccess(stringResponseData.getData(), position);
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }

    public void getDoorPwd(Integer userId) {
        HttpController.getInstance().getService()
                .setRequsetApi(api.getDoorPwd(userId, key))
                .call(new HttpResponseBodyCall<ResponseData<DoorPwd>>() {
                    @Override
                    public void onSuccessBody(ResponseData<DoorPwd> doorPwd) {
                        if (doorPwd != null) {
                            getView().getDoorPwd(doorPwd.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }

    /**
     * In the request body, pwd is sent as code.
     */
    public void updateDoorPwd(String pwd, Integer userId, Integer type, String validTime) {
        UpdatePwdResBody body = new UpdatePwdResBody(pwd, userId, type, validTime);
        // On success, only the server's data string reaches requestSuccess; the view is not told
        // which password or type was set.
        HttpController.getInstance().getService()
                .setRequsetApi(api.updateDoorPwd(body, key))
                .call(new HttpResponseBodyCall<ResponseData<String>>() {
                    @Override
                    public void onSuccessBody(ResponseData<String> stringResponseData) {
                        getView().requestSuccess(stringResponseData.getData());
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }
}
