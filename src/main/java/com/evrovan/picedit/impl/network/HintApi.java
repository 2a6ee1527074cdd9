/*
 * Retrofit interface with one parameterless GET that emits the hint list wrapped in BaseResponse
 * as an Observable.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.HintResponseBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface HintApi {
    @GET("/api/v1/phrase/hint")
    Observable<BaseResponse<HintResponseBean>> fetchHints();
}
