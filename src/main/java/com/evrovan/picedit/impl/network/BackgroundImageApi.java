/*
 * Retrofit interface whose single GET call emits the background image payload, wrapped in
 * BaseResponse, as an RxJava Observable.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.okhttp.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface BackgroundImageApi {
    @GET("/api/v1/phrase/bg_pic")
    Observable<BaseResponse<BackgroundImageBean>> fetchBackgroundImages();
}
