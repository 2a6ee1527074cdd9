/*
 * Retrofit interface for the paged template list, where pageNum is sent as a query parameter and
 * each page arrives wrapped in BaseResponse as an Observable.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.TemplateResponseBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TemplateApi {
    @GET("/api/v1/phrase/template")
    Observable<BaseResponse<TemplateResponseBean>> fetchTemplates(@Query("pageNum") int pageNum);
}
