/*
 * Retrofit service that fetches tags filtered by a ctype query string, returned as an Observable
 * of BaseResponse.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.okhttp.BaseResponse;

import retrofit2.http.Query;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface TagApi {
    @GET("/api/v1/phrase/tags")
    Observable<BaseResponse<TagBean>> fetchTags(@Query("ctype") String type);
}
