/*
 * Connects MusicApi to ApiService by giving its interface class and the base URL shared with the
 * other configs.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.client.ApiService;

public class MusicServiceConfig extends ApiService {
    @Override
    public Class<MusicApi> getServiceClass() {
        return MusicApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase-api.example";
    }
}
