/*
 * Declares the Retrofit endpoints for door-entry calling: opening a gate remotely, listing the SIP
 * accounts of door units, and reading or changing the access password. Each method returns a cold
 * RxJava Observable, so the request runs only when subscribed. It emits the whole HTTP Response,
 * which means a non-2xx status arrives as a value the caller must check rather than as onError.
 * The token is passed in the Authorization header on every call.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;
import com.mimevio.smartcommunity.mvp.call.CtrlGateResBody;
import com.mimevio.smartcommunity.mvp.call.UpdatePwdResBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * getDevSipList takes userId as a nullable Integer; Retrofit leaves out a query parameter whose
 * value is null, so passing null sends only projectId.
 */
public interface CallApi {

    /**
     * 远程开门
     * @return
     */
    @POST("comm/remote/ctrlGate")
    Observable<Response<ResponseData<String>>> ctrlGate(@Body CtrlGateResBody resBody, @Header("Authorization") String accessToken);

    /**
     * 获取门口机的SIP账号
     * @param accessToken
     * @return
     */
    @GET("base/sipaccount/getDevSipList")
    Observable<Response<ResponseData<List<SipDevs>>>> getDevSipList(@Query("projectId") String projectId, @Query("userId") Integer userId,  @Header("Authorization") String accessToken);

    /**
     * 更新门禁密码
     * @param resBody
     * @return
     */
    @PUT("comm/accesspassword")
    Observable<Response<ResponseData<String>>> updateDoorPwd(@Body UpdatePwdResBody resBody, @Header("Authorization") String token);

    /**
     * 获取门禁密码
     * @param userId
     * @param token
     * @return
     */
    @GET("comm/accesspassword/getByUser")
    Observable<Response<ResponseData<DoorPwd>>> getDoorPwd(@Query("userId") Integer userId, @Header("Authorization") String token);

}
