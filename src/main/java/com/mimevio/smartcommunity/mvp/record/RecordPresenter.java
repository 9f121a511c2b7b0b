/*
 * Fetches two record lists for a household: the user's own door-opening history and the visitor
 * records, each a page selected by type and current. Like MessagePresenter, the constructor builds
 * a Bearer header once from the stored access_token. Both RecordApi requests send that header
 * through HttpController. Successes go to the matching RecordView callback, and failures share
 * requestFail.
 */
package com.mimevio.smartcommunity.mvp.record;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.RecordApi;
import com.mimevio.smartcommunity.bean.Resident;
import com.mimevio.smartcommunity.bean.Visitor;

public class RecordPresenter extends BasePresenter<RecordView> {
    private RecordApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(RecordApi.class);
    /**
     * Null when no access_token was stored when the presenter was built; a token saved later needs
     * a new presenter.
     */
    private String key;

    public RecordPresenter(RecordView view) {
        super(view);
        String token = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(token)) {
            key = "Bearer " + token;
        }
    }


    public void getMyOpenDoorHistoryList(String householdId, Integer type, Integer current) {

        // householdId, type and current pass to the API unchanged; the response data arrives as a
        // Resident value.
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.getMyOpenDoorHistoryList(householdId, type, current, key))
                .call(new HttpResponseBodyCall<ResponseData<Resident>>() {
                    @Override
                    public void onSuccessBody(ResponseData<Resident> data) {
                        // A null body skips every callback, so the view hears neither success nor
                        // failure.
                        if (data != null){
                            getView().MyRecordListSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().requestFail(e.getMessage());
                    }
                });
    }

    public void appGetAccessVisitorPage(String householdId, Integer type, Integer current) {

        // Same flow as getMyOpenDoorHistoryList but against the visitor endpoint, delivering a
        // Visitor value to VisitorListSuccess.
        HttpController.getInstance()
                .getService()
                .setRequsetApi(api.appGetAccessVisitorPage(householdId, type, current, key))
                .call(new HttpResponseBodyCall<ResponseData<Visitor>>() {
                    @Override
                    public void onSuccessBody(ResponseData<Visitor> data) {
                        if (data != null){
                            getView().VisitorListSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailed(HttpException e) {//提供失败原因
                        getView().requestFail(e.getMessage());
                    }
                });
    }



}
