/*
 * Drives the resident screens by sending house and household requests through the shared
 * HttpController and reporting each outcome to a ResidentView. The constructor reads the access
 * token once from the "SmartCommunity" preferences and keeps it as a Bearer value, which every
 * request method passes to HouseApi. Each method builds one call, hands it to the controller's
 * service and answers through an anonymous HttpResponseBodyCall. List queries report data through
 * getHouseSuccess or getHouseHoldSuccess, write operations report the server message through
 * requestSuccess, and every failure goes to requestFail. Because the token is read only at
 * construction, a token saved later is not seen by this instance.
 */
package com.mimevio.smartcommunity.mvp.resident;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.HouseApi;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;

import java.util.List;

public class FamilyPresenter extends BasePresenter<ResidentView> {

    /**
     * Holds the header value "Bearer <token>". It stays null when no token is stored, and is then
     * passed as null to every call.
     */
    private String key;

    /**
     * Retrofit proxy for HouseApi on the HTML_HOST client. It is created once per presenter,
     * during field initialization, before the constructor body runs.
     */
    private HouseApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(HouseApi.class);

    public FamilyPresenter(ResidentView view) {
        super(view);
        // A missing or empty token leaves key null rather than producing a bare "Bearer " prefix.
        String keys = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(keys)) {
            key = "Bearer " + keys;
        }
    }

    //查询用户所拥有的房屋列表
    public void getHouseList(String householdId) {
        // The call only registers the callback. Results arrive later through onSuccessBody or
        // onFailed, never as a return value.
        HttpController.getInstance().getService().setRequsetApi(api.getHouseList(householdId, key)).call(new HttpResponseBodyCall<ResponseData<List<House>>>() {
            @Override
            public void onSuccessBody(ResponseData<List<House>> responseData) {
                // A null body is dropped, so in that case the view receives no callback at all.
                if (responseData != null)
                    getView().getHouseSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                // Only the exception message is forwarded, so the view cannot tell which request
                // failed.
                getView().requestFail(clientException.getMessage());
            }
        });
    }


    //查询房间住户列表
    public void getHouseholdList(String houseId) {
        HttpController.getInstance().getService().setRequsetApi(api.getHouseholdList(houseId, key)).call(new HttpResponseBodyCall<ResponseData<List<HouseHold>>>() {
            @Override
            public void onSuccessBody(ResponseData<List<HouseHold>> responseData) {
                if (responseData != null)
                    getView().getHouseHoldSuccess(responseData.getData());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //添加住户
    public void appAddHousehold(AddZhufuBody addZhufuBody) {
        // The response is typed as a list of HouseHold, but only its message is read and handed to
        // requestSuccess.
        HttpController.getInstance().getService().setRequsetApi(api.appAddHousehold(addZhufuBody, key)).call(new HttpResponseBodyCall<ResponseData<List<HouseHold>>>() {
            @Override
            public void onSuccessBody(ResponseData<List<HouseHold>> responseData) {
                if (responseData != null)
                    getView().requestSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }

    //删除住户
    public void appDeleteHousehold(String houseId, String householdId){
        // Both ids are sent with the key, and the reply is reduced to its message.
        HttpController.getInstance().getService().setRequsetApi(api.appDeleteHousehold(houseId,householdId, key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                if (responseData != null)
                    getView().requestSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }


    //修改业主
    public void updateMainCalling(Integer userId, String houseId, String householdId, String hireFlag) {
        // Packs the four arguments unchanged into the request body for updateMainCalling.
        UpdateZhufuBody body = new UpdateZhufuBody(userId, houseId, householdId, hireFlag);
        HttpController.getInstance().getService().setRequsetApi(api.updateMainCalling(body, key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                if (responseData != null)
                    getView().requestSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }


    //置顶
    public void updateCallFlag(Integer userId, String callPhone, String callflag) {
        // The callflag argument goes into the body's callFlag field. Inside this method the local
        // variable shadows the class name callTransnBody.
        callTransnBody callTransnBody = new callTransnBody(userId, callPhone, callflag);
        HttpController.getInstance().getService().setRequsetApi(api.updateCallFlag(callTransnBody, key)).call(new HttpResponseBodyCall<ResponseData<String>>() {
            @Override
            public void onSuccessBody(ResponseData<String> responseData) {
                if (responseData != null)
                    getView().requestSuccess(responseData.getMessage());
            }

            @Override
            public void onFailed(HttpException clientException) {
                getView().requestFail(clientException.getMessage());
            }
        });
    }


}
