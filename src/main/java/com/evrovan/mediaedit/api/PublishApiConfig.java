/*
 * Points the shared ApiService client setup at PublishApi by supplying its service interface and
 * base URL.
 */
package com.evrovan.mediaedit.api;

import com.evrovan.okhttp.client.ApiService;

public class PublishApiConfig extends ApiService {
    @Override
    public Class<PublishApi> getServiceClass() {
        return PublishApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase.example";
    }
}
