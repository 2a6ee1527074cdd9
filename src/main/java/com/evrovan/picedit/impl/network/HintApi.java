package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.BaseResponse;
import com.evrovan.picedit.impl.bean.HintResponseBean;

public interface HintApi {
    /**
     * Path is relative to HintServiceConfig's base URL; takes no parameters.
     */
    @d.c.f(a = "/api/v1/phrase/hint")
    b.a.a.b.f<BaseResponse<HintResponseBean>> fetchHints();
}
