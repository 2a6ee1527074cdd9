/*
 * Connects TemplateApi to ApiService by giving its interface class and the same base URL as the
 * other service configs.
 */
package com.evrovan.picedit.impl.network;

import com.evrovan.okhttp.client.ApiService;

public class TemplateServiceConfig extends ApiService {
    @Override
    public Class<TemplateApi> getServiceClass() {
        return TemplateApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://phrase-api.example";
    }
}
