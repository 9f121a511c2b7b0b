/*
 * Declares the user profile endpoints: fetching the current info, updating it and logging out.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.user.UserBody;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface UserAPI {
    @GET("admin/user/info")
    Observable<Response<ResponseData<User>>> getUserInfo(@Header("Authorization") String authorization);

    @PUT("admin/user/updateAppUserInfo")
    Observable<Response<ResponseData<String>>> updateAppUserInfo(@Body UserBody body, @Header("Authorization") String token);

    /**
     * Logout is a DELETE whose only input is the token header.
     */
    @DELETE("auth/token/logout")
    Observable<Response<ResponseData<String>>> logout(@Header("Authorization") String accessToken);
}
