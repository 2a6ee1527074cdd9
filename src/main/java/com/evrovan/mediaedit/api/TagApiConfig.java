/*
 * Points the shared ApiService client setup at TagApi by supplying its interface and base URL.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.okhttp.client.ApiService;

public class TagApiConfig extends ApiService {
    @Override
    public Class<TagApi> getServiceClass() {
        return TagApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase.example";
    }
}
