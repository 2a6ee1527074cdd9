/*
 * Points the shared ApiService client setup at PasterApi by supplying its service interface and
 * base URL.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.okhttp.client.ApiService;

public class PasterApiConfig extends ApiService {
    @Override
    public Class<PasterApi> getServiceClass() {
        return PasterApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase.example";
    }
}
