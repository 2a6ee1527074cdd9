/*
 * Retrofit service with a single POST that sends a request body built by the caller for publishing
 * and emits the BaseResponse result.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.PublishDataBean;
import com.evrovan.okhttp.BaseResponse;

import retrofit2.http.POST;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.Body;

public interface PublishApi {
    @POST("/api/v1/phrase/publish")
    Observable<BaseResponse<PublishDataBean>> publish(@Body RequestBody content);
}
