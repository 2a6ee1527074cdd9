package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.TagBean;
import com.evrovan.okhttp.BaseResponse;

import d.c.t;

public interface TagApi {
    /**
     * The type argument is sent under the name ctype, not type.
     */
    @d.c.f(a = "/api/v1/phrase/tags")
    b.a.a.b.f<BaseResponse<TagBean>> fetchTags(@t(a = "ctype") String type);
}
