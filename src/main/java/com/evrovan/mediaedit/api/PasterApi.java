package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.ImageStickerResponseBean;
import com.evrovan.okhttp.BaseResponse;

import d.c.t;

public interface PasterApi {
    /**
     * Paged by pageNum and served from the same host as the phrase endpoints.
     */
    @d.c.f(a = "/api/v1/phrase/paster")
    b.a.a.b.f<BaseResponse<ImageStickerResponseBean>> fetchPasters(@t(a = "pageNum") int pageNum, @t(a = "type") int type);
}
