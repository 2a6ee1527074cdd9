package com.evrovan.login.api;

import com.evrovan.okhttp.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Account endpoints. Every call returns a BaseResponse wrapped in an Observable, and paths are
 * relative to AccountApiConfig's base URL.
 */
public interface AccountApi {
    @GET("/api/v1/account/get_user_info")
    Observable<BaseResponse<Object>> getUserInfo();

    @GET("/api/v1/account/get_user_phone")
    Observable<BaseResponse<String>> getUserPhone(@Query("maskPhone") String maskPhone);

    @POST("/api/v1/account/close_account")
    Observable<BaseResponse<Object>> closeAccount(@Body RequestBody requestBody);

}
