/*
 * Retrofit interface with one parameterless GET that emits the music list payload wrapped in
 * BaseResponse as an Observable.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.MusicResponseBean;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface MusicApi {
    @GET("/api/v1/phrase/music")
    Observable<BaseResponse<MusicResponseBean>> fetchMusic();
}
