/*
 * Retrofit service with one GET call that fetches a page of sticker data, filtered by type, as an
 * RxJava Observable wrapped in BaseResponse.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.ImageStickerResponseBean;
import com.evrovan.okhttp.BaseResponse;

import retrofit2.http.Query;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface PasterApi {
    @GET("/api/v1/phrase/paster")
    Observable<BaseResponse<ImageStickerResponseBean>> fetchPasters(@Query("pageNum") int pageNum, @Query("type") int type);
}
