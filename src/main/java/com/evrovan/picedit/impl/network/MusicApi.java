package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.MusicResponseBean;

public interface MusicApi {
    /**
     * Path is relative to MusicServiceConfig's base URL; takes no parameters.
     */
    @d.c.f(a = "/api/v1/phrase/music")
    b.a.a.b.f<BaseResponse<MusicResponseBean>> fetchMusic();
}
