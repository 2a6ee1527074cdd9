package com.evrovan.picedit.impl.network;

import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.okhttp.BaseResponse;

public interface BackgroundImageApi {
    /**
     * Path is relative to the base URL set in BackgroundImageServiceConfig.
     */
    @d.c.f(a = "/api/v1/phrase/bg_pic")
    b.a.a.b.f<BaseResponse<BackgroundImageBean>> fetchBackgroundImages();
}
