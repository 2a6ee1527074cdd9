package com.evrovan.login.api;

import com.evrovan.okhttp.BaseResponse;

import d.c.a_2;
import d.c.f;
import d.c.o;
import d.c.t;

import okhttp3.RequestBody;

/**
 * Account endpoints. Every call returns a BaseResponse wrapped in b.a.a.b.f, and paths are
 * relative to AccountApiConfig's base URL.
 */
public interface AccountApi {
    @f(a = "/api/v1/account/get_user_info")
    b.a.a.b.f<BaseResponse<Object>> getUserInfo();

    @f(a = "/api/v1/account/get_user_phone")
    b.a.a.b.f<BaseResponse<String>> getUserPhone(@t(a = "maskPhone") String maskPhone);

    @o(a = "/api/v1/account/close_account")
    b.a.a.b.f<BaseResponse<Object>> closeAccount(@a_2 RequestBody requestBody);

}
