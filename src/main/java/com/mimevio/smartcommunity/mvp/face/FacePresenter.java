/*
 * Presenter for face records: it adds a face from an uploaded file location, lists a user's faces
 * and deletes one. Each method sends a request through the FaceApi proxy with the bearer key read
 * at construction and routes the reply to FaceView. Any failure reaches requestFail with the
 * exception message.
 */
package com.mimevio.smartcommunity.mvp.face;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.FaceApi;
import com.mimevio.smartcommunity.bean.Face;

import java.util.List;

public class FacePresenter extends BasePresenter<FaceView> {
    private FaceApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(FaceApi.class);
    /**
     * "Bearer <token>" from saved preferences, or null if no token was stored when this presenter
     * was created.
     */
    private String key;

    public FacePresenter(FaceView view) {
        super(view);
        // Read once here; a token saved later is not picked up by this instance.
        String token = SPUtils.getInstance("SmartCommunity").getString("access_token");
        if (!TextUtils.isEmpty(token)) {
            key = "Bearer " + token;
        }

    }
    /**
     * Arguments map by position into addFaceResBody: resId becomes userId, fileLocation becomes
     * photo, and naturalName becomes name.
     */
    public void addFace(Integer resId, String fileLocation, String naturalName) {
        addFaceResBody face = new addFaceResBody(resId, fileLocation, naturalName);
        HttpController.getInstance().getService()
                .setRequsetApi(api.addFace(face, key))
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

    public void getFaceList(Integer user_id) {
        HttpController.getInstance().getService()
                .setRequsetApi(api.getFaceList(user_id, key))
                .call(new HttpResponseBodyCall<ResponseData<List<Face>>>() {
                    @Override
                    public void onSuccessBody(ResponseData<List<Face>> listResponseData) {
                        // A null reply body skips getFaceListSuccess, leaving the view with
                        // neither a list nor an error.
                        if (listResponseData != null) {
                            getView().getFaceListSuccess(listResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }

    /**
     * resId identifies the face to delete on the server; position is only echoed back through
     * deleteSuccess so the view knows which entry the reply concerns.
     */
    public void deleteface(Integer resId, final Integer position) {
        HttpController.getInstance().getService()
                .setRequsetApi(api.deleteface(resId, key))
                .call(new HttpResponseBodyCall<ResponseData<String>>() {
                    @Override
                    public void onSuccessBody(ResponseData<String> stringResponseData) {
                        getView().deleteSuccess(stringResponseData.getData(), position);
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().requestFail(httpException.getMessage());
                    }
                });
    }

}
