/*
 * Drives the visitor screens. It loads a household's rooms, pages through visitor invitations,
 * adds a visitor, loads one visitor's details and changes a visitor's status. Each request goes
 * through the shared HttpController, and the results are reported to a VisitorView. The
 * constructor reads the stored access token once and keeps it as a Bearer value for every call.
 * Data results go to getHouseSuccess, visitorInvitationListSuccess or visitorInvitationSuccess,
 * action results go to requestSuccess, and every failure message goes to requestFail.
 */
package com.mimevio.smartcommunity.mvp.visitor;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.VisitorApi;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.VisitorInvitation;

import java.util.List;

public class VisitorPresenter extends BasePresenter<VisitorView>{
    /**
     * Holds "Bearer <token>", or null when no token was stored at construction.
     */
    private String key;

    private VisitorApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(VisitorApi.class);
    public VisitorPresenter(VisitorView view) {
        super(view);
        String keys = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(keys)) {
            key = "Bearer " + keys;
        }
    }

    //房屋列表
    public void appGetRoomNoList(String householdId){
        // Rooms are looked up by household id, and a null body produces no view callback.
        HttpController.getInstance().getService().setRequsetApi(api.appGetRoomNoList(householdId,key)).call(new HttpResponseBodyCall<ResponseData<List<House>>>() {
            @Override
            public void onSuccessBody(ResponseData<List<House>> responseData) {
                if (responseData != null)
                    getView().getHouseSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //访客邀请
    public void appGetAccessVisitorPage(String householdId, Integer current){
        // 10 per page, the size VisitorInvitationActivity treats as a full page.
        HttpController.getInstance().getService().setRequsetApi(api.appGetAccessVisitorPage(householdId,current,10,key)).call(new HttpResponseBodyCall<ResponseData<VisitorInvitation>>() {
            @Override
            public void onSuccessBody(ResponseData<VisitorInvitation> responseData) {
                // The whole VisitorInvitation page object is passed on, so the view gets the
                // paging data together with the records. The current argument is sent as the page
                // number without checks.
                if(responseData != null)
                    getView().visitorInvitationListSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //新增访客
    public void appAddAccessVisitor(VisitorBody visitor){
        HttpController.getInstance().getService().setRequsetApi(api.appAddAccessVisitor(visitor,key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                // Here the success callback receives the body's data rather than its message,
                // unlike the other actions.
                getView().requestSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //访客详情
    public void appGetAccessVisitorById(String id){
        HttpController.getInstance().getService().setRequsetApi(api.appGetAccessVisitorById(id,key)).call(new HttpResponseBodyCall<ResponseData<VisitorInvitation.RecordsBean>>() {
            @Override
            public void onSuccessBody(ResponseData<VisitorInvitation.RecordsBean> responseData) {
                // The single record reuses the RecordsBean type nested in the invitation page.
                getView().visitorInvitationSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //废除访客
    public void appUpdateAccessVisitorStatus(String id){
        // The status is always the literal string "4", so callers supply only the record id.
        ToVoidBody body = new ToVoidBody(id,"4");
        HttpController.getInstance().getService().setRequsetApi(api.appUpdateAccessVisitorStatus(body,key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                // Only the server message is reported back for the status change.
                getView().requestSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

}
