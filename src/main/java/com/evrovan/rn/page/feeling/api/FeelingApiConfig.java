/*
 * Gives the client the MoodApi service interface and the base URL that its requests resolve
 * against.
 */
package com.evrovan.rn.page.feeling.api;

import com.evrovan.okhttp.client.ApiService;

public class FeelingApiConfig extends ApiService {

    @Override
    public Class getServiceClass() {
        return MoodApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://feed.example";
    }
}
