/*
 * Loads message notifications for a user: a page of notifications, the unread count, and marking a
 * notification type as read. The constructor reads access_token from the SmartCommunity
 * preferences once and turns it into a Bearer header. All three requests send that header through
 * the MessageAPI Retrofit service and HttpController. Results go to the matching MessageView
 * callback, and every failure goes to the shared requestFail callback.
 */
package com.mimevio.smartcommunity.mvp.message;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.MessageAPI;
import com.mimevio.smartcommunity.bean.Message;
import com.mimevio.smartcommunity.bean.UnReadMessage;

public class MessagePresenter extends BasePresenter<MessageView> {
    private MessageAPI api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(MessageAPI.class);
    /**
     * Bearer header, or null when no access_token was stored at construction; it is not re-read,
     * so a token saved later only takes effect in a new presenter.
     */
    private String key;

    public MessagePresenter(MessageView view) {
        super(view);
        String token = SPUtils.getInstance("SmartCommunity").getString("access_token");
        // TextUtils.isEmpty treats both null and an empty string as missing, leaving key null in
        // either case.
        if (!TextUtils.isEmpty(token)) {
            key = "Bearer " + token;
        }
    }


    public void appGetMessageNotifyPage(Integer userId, Integer current, String notifyType, String timeType, Integer size) {

        // All arguments are forwarded unchanged alongside the Bearer header; nothing is validated
        // here.
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.appGetMessageNotifyPage(userId, current, notifyType, timeType, size, key))
                .call(new HttpResponseBodyCall<ResponseData<Message>>() {
                    @Override
                    public void onSuccessBody(ResponseData<Message> data) {
                        // A null response body produces no callback at all, so the view neither
                        // updates nor sees requestFail.
                        if (data != null) {
                            getView().messageListSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().requestFail(e.getMessage());
                    }
                });
    }
    public void appGetCountMessageNotify(Integer userId, String timeType) {

        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.appGetCountMessageNotify(userId, timeType, key))
                .call(new HttpResponseBodyCall<ResponseData<UnReadMessage>>() {
                    @Override
                    public void onSuccessBody(ResponseData<UnReadMessage> data) {
                        if (data != null){

                            // Passes the unwrapped UnReadMessage data to getMessageNum.
                            getView().getMessageNum(data.getData());
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().requestFail(e.getMessage());
                    }
                });
    }

    public void appUpdateMessageNotifyIsRead(Integer userId, String notifyType) {

        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.appUpdateMessageNotifyIsRead(userId,notifyType, key))
                .call(new HttpResponseBodyCall<ResponseData<String>>() {
                    @Override
                    public void onSuccessBody(ResponseData<String> data) {
                        if (data != null){
                            // Marking as read reports the server's data string through
                            // requestSuccess.
                            getView().requestSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().requestFail(e.getMessage());
                    }
                });
    }

}
