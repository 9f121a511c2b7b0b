package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;
import com.mimevio.smartcommunity.mvp.resident.AddZhufuBody;
import com.mimevio.smartcommunity.mvp.resident.UpdateZhufuBody;
import com.mimevio.smartcommunity.mvp.resident.callTransnBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * House and household lookups and changes. Ids are Strings that Retrofit URL-encodes into the
 * path. appDeleteHousehold takes two String ids, houseId first and then householdId, and swapping
 * them still compiles, so keep that order. That removal is sent as a GET.
 */
public interface HouseApi {

    /**
     * 获取房屋列表
     * @param householdId 居户id
     * @param accessToken
     * @return
     */
    @GET("base/household/getHouseList/{householdId}")
    Observable<Response<ResponseData<List<House>>>> getHouseList(@Path("householdId") String householdId, @Header("Authorization") String accessToken);

    /**
     * 根据房屋id获取居户列表
     * @param houseId 房屋di
     * @param accessToken
     * @return
     */
    @GET("base/household/getHouseholdList/{houseId}")
    Observable<Response<ResponseData<List<HouseHold>>>> getHouseholdList(@Path("houseId") String houseId, @Header("Authorization") String accessToken);

    /**
     * 更新门口机呼叫
     * @param accessToken phone、accessToken
     * @param resBody
     * @return
     */
    @PUT("admin/user/updateCallFlag")
    Observable<Response<ResponseData<String>>> updateCallFlag(@Body callTransnBody resBody, @Header("Authorization") String accessToken);

    /**
     * 修改主要居户
     * @param resBody
     * @return
     */
    @PUT("base/household/updateMainCalling")
    Observable<Response<ResponseData<String>>> updateMainCalling(@Body UpdateZhufuBody resBody, @Header("Authorization") String accessToken);

    /**
     * 删除房屋关联居户
     * @param houseId
     * @param householdId
     * @param token
     * @return
     */
    @GET("base/household/appDeleteHousehold/{houseId}/{householdId}")
    Observable<Response<ResponseData<String>>> appDeleteHousehold(@Path("houseId") String houseId, @Path("householdId") String householdId, @Header("Authorization") String token);

    /**
     * 添加居户
     * @param resBody
     * @param token
     * @return
     */
    @POST("base/household/appAddHousehold")
    Observable<Response<ResponseData<String>>> appAddHousehold(@Body AddZhufuBody resBody, @Header("Authorization") String token);

}
