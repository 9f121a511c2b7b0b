/*
 * Declares the Retrofit endpoints for a user's access faces: listing them by user id, adding one
 * from a request body, and deleting one by numeric id. Each call sends the token in Authorization
 * and yields the full Response wrapping a ResponseData.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.Face;
import com.mimevio.smartcommunity.mvp.face.addFaceResBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * deleteface puts id into the URL path, so a null id makes Retrofit throw while building the call
 * instead of sending a request.
 */
public interface FaceApi {

    /**
     * 删除人脸
     * @param id
     * @return
     */
    @DELETE("comm/accessface/{id}")
    Observable<Response<ResponseData<String>>> deleteface(@Path("id") Integer id, @Header("Authorization") String accessToken);

    /**
     * 新增人脸
     * @param resBody
     * @return
     */
    @POST("comm/accessface")
    Observable<Response<ResponseData<String>>> addFace(@Body addFaceResBody resBody, @Header("Authorization") String accessToken);

    /**
     * 获取人脸列表
     * @param userId
     * @return
     */
    @GET("comm/accessface/getFaceList")
    Observable<Response<ResponseData<List<Face>>>> getFaceList(@Query("userId") Integer userId, @Header("Authorization") String accessToken);

}
