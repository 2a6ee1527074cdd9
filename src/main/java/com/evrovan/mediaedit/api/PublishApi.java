package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.PublishDataBean;
import com.evrovan.okhttp.BaseResponse;

import d.c.o;

import okhttp3.RequestBody;

public interface PublishApi {
    /**
     * Shares its host with the phrase, paster and tag endpoints.
     */
    @o(a = "/api/v1/phrase/publish")
    b.a.a.b.f<BaseResponse<PublishDataBean>> publish(@d.c.a_2 RequestBody content);
}
