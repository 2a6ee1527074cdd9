package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.TemplateResponseBean;

import d.c.t;

public interface TemplateApi {
    /**
     * Page number goes under the key pageNum; TemplateResponseBean returns curPage and hasMore.
     */
    @d.c.f(a = "/api/v1/phrase/template")
    b.a.a.b.f<BaseResponse<TemplateResponseBean>> fetchTemplates(@t(a = "pageNum") int pageNum);
}
