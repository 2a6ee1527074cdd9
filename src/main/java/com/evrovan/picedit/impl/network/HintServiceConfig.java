/*
 * Connects HintApi to ApiService by supplying its interface class and the same base URL as the
 * other configs.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.client.ApiService;

public class HintServiceConfig extends ApiService {
    @Override
    public Class<HintApi> getServiceClass() {
        return HintApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase-api.example";
    }
}
