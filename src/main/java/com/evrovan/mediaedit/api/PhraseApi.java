/*
 * Retrofit service for phrase text: translate posts a request body built by the caller, and
 * fetchFonts gets the font list. Both return RxJava Observables wrapped in BaseResponse.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.TranslateResponseBean;
import com.evrovan.okhttp.BaseResponse;

import retrofit2.http.POST;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Body;

public interface PhraseApi {
    @POST("/api/v1/phrase/translate")
    Observable<BaseResponse<TranslateResponseBean>> translate(@Body RequestBody content);

    @GET("/api/v1/phrase/fonts")
    Observable<BaseResponse<FontFamilyBean>> fetchFonts();
}
