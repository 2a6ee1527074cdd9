/*
 * Binds BackgroundImageApi to its host by overriding ApiService's service class and base URL
 * hooks; the hint, music and template configs use the same host.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.client.ApiService;

public class BackgroundImageServiceConfig extends ApiService {
    @Override
    public Class<BackgroundImageApi> getServiceClass() {
        return BackgroundImageApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase-api.example";
    }
}
