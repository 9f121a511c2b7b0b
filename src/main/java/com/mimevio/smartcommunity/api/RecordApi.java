/*
 * Declares the paged door-opening history endpoints, one for residents and one for visitors, both
 * filtered by type and paged by current.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.Resident;
import com.mimevio.smartcommunity.bean.Visitor;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Both methods take identical parameters but call different paths and parse into different types,
 * Resident and Visitor. The visitor method shares its name with a different VisitorApi call.
 */
public interface RecordApi {

    /**
     * 开门记录
     * @param householdId 居民的id
     * @return
     */
    @GET("base/household/getMyOpenDoorHistoryList")
    Observable<Response<ResponseData<Resident>>> getMyOpenDoorHistoryList(@Query("householdId") String householdId, @Query("type") Integer type, @Query("current")Integer current, @Header("Authorization")String accessToken);

    /**
     * 访客开门记录
     * @param householdId
     * @param type
     * @param current
     * @param accessToken
     * @return
     */
    @GET("base/accessvisitor/appGetVisitorOpenDoorHistoryList")
    Observable<Response<ResponseData<Visitor>>> appGetAccessVisitorPage(@Query("householdId") String householdId, @Query("type") Integer type, @Query("current")Integer current, @Header("Authorization")String accessToken);

}
