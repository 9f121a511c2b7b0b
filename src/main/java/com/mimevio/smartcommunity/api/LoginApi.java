/*
 * Declares the sign-in endpoints: sending an SMS code, logging in by mobile number, binding a
 * phone and refreshing an OAuth token.
 */
package com.mimevio.smartcommunity.api;

import com.sunO2.httpmodule.base.ResponseData;
import com.mimevio.smartcommunity.bean.Token;
import com.mimevio.smartcommunity.bean.User;
import com.mimevio.smartcommunity.mvp.login.BindPhoneBody;
import com.mimevio.smartcommunity.mvp.login.SendCodeBody;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface LoginApi {

    @PUT("admin/user/bindPhone")
    Observable<Response<ResponseData<User>>> bindPhone(@Body BindPhoneBody resBody, @Header("Authorization") String token);

    /**
     * Sends mobile and code as query parameters on a POST with no body; the result is a bare Token
     * rather than a ResponseData wrapper.
     */
    @POST("auth/mobile/token/social")
    Observable<Response<Token>> login(@Query("mobile") String phone, @Query("code") String veriCode, @Header("Authorization") String token);

    @POST("tool/SMSManagement/sendSMSVerification")
    Observable<Response<ResponseData<String>>> sendCode(@Body SendCodeBody resBody, @Header("Authorization") String token);

    /**
     * Refresh passes the grant type and refresh token as query parameters, and the caller supplies
     * both the Authorization and Content-Type header values.
     */
    @POST("auth/oauth/token")
    Observable<Response<Token>> refreshToken(@Query("grant_type") String grantType, @Query("refresh_token") String refreshToken, @Header("Authorization") String Authorization, @Header("Content-Type") String contentType);
}
