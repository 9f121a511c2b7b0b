/*
 * Declares the photo upload endpoint, which posts a caller-built RequestBody and returns the
 * stored image as FaceImage.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.FaceImage;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Unlike the other APIs, this call sends no Authorization header.
 */
public interface FileApi {

    /**
     * 上传本地图片
     * @param body
     * @return
     */
    @POST("admin/file/uploadPhoto")
    Observable<Response<ResponseData<FaceImage>>> upLoadFile(@Body RequestBody body);

}
