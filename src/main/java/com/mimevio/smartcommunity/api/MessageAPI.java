/*
 * Declares the message notification endpoints: a paged list, an unread count, and marking messages
 * as read, each scoped by user id and sent with the token.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.Message;
import com.mimevio.smartcommunity.bean.UnReadMessage;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MessageAPI {
    /**
     * current and size page the list; Retrofit omits any of these Integer or String query values
     * that are null.
     */
    @GET("base/messageNotify/appGetMessageNotifyPage")
    Observable<Response<ResponseData<Message>>> appGetMessageNotifyPage(@Query("userId") Integer userId,@Query("current") Integer current, @Query("notifyType") String notifyType, @Query("timeType") String timeType, @Query("size") Integer size, @Header("Authorization") String token);

    @GET("base/messageNotify/appGetCountMessageNotify")
    Observable<Response<ResponseData<UnReadMessage>>> appGetCountMessageNotify(@Query("userId") Integer userId, @Query("timeType") String timeType, @Header("Authorization") String token);

    /**
     * Marks messages as read through query parameters only, with no request body.
     */
    @PUT("base/messageNotify/appUpdateMessageNotifyIsRead")
    Observable<Response<ResponseData<String>>> appUpdateMessageNotifyIsRead(@Query("userId") Integer userId, @Query("notifyType") String notifyType, @Header("Authorization") String token);
}
