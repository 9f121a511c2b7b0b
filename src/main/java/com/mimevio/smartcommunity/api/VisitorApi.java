/*
 * Declares the visitor invitation endpoints: creating an invitation, changing its status, listing
 * the rooms it may target, paging invitations and loading one by id. Each call sends the token in
 * Authorization and returns the full Response.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.VisitorInvitation;
import com.mimevio.smartcommunity.mvp.visitor.ToVoidBody;
import com.mimevio.smartcommunity.mvp.visitor.VisitorBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitorApi {
    @POST("base/accessvisitor/appAddAccessVisitor")
    Observable<Response<ResponseData<String>>> appAddAccessVisitor(@Body VisitorBody resBody, @Header("Authorization") String token);

    @PUT("base/accessvisitor/appUpdateAccessVisitorStatus")
    Observable<Response<ResponseData<String>>> appUpdateAccessVisitorStatus(@Body ToVoidBody resBody, @Header("Authorization") String token);

    /**
     * householdId is a path segment, so a null value fails while the call is built.
     */
    @GET("base/accessvisitor/appGetRoomNoList/{householdId}")
    Observable<Response<ResponseData<List<House>>>> appGetRoomNoList(@Path("householdId") String householdId, @Header("Authorization") String accessToken);

    /**
     * Pages by current and size; Retrofit drops either parameter when it is null.
     */
    @GET("base/accessvisitor/appGetAccessVisitorPage")
    Observable<Response<ResponseData<VisitorInvitation>>> appGetAccessVisitorPage(@Query("householdId") String householdId, @Query("current") Integer current, @Query("size") Integer size, @Header("Authorization") String accessToken);

    /**
     * Returns the nested VisitorInvitation.RecordsBean rather than the page type, and id is a path
     * segment.
     */
    @GET("base/accessvisitor/appGetAccessVisitorById/{id}")
    Observable<Response<ResponseData<VisitorInvitation.RecordsBean>>> appGetAccessVisitorById(@Path("id") String id, @Header("Authorization") String token);

}
