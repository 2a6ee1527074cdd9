package com.evrovan.mediaedit.api;

import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.TranslateResponseBean;
import com.evrovan.okhttp.BaseResponse;

import d.c.o;

import okhttp3.RequestBody;

public interface PhraseApi {
    /**
     * Both calls resolve against the base URL returned by PhraseApiConfig.
     */
    @o(a = "/api/v1/phrase/translate")
    b.a.a.b.f<BaseResponse<TranslateResponseBean>> translate(@d.c.a_2 RequestBody content);

    @d.c.f(a = "/api/v1/phrase/fonts")
    b.a.a.b.f<BaseResponse<FontFamilyBean>> fetchFonts();
}
