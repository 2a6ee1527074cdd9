/*
 * Points the shared ApiService client setup at PhraseApi by supplying its service interface and
 * base URL.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.okhttp.client.ApiService;

public class PhraseApiConfig extends ApiService {
    @Override
    public Class<PhraseApi> getServiceClass() {
        return PhraseApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase.example";
    }
}
