/*
 * Has the shared ApiService setup build CreationApi against the fixed creation host base URL.
 */
package com.evrovan.work.impl.detail.api;

import com.evrovan.okhttp.client.ApiService;

public class CreationApiConfig extends ApiService {
    @Override
    public Class getServiceClass() {
        return CreationApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://creation.example";
    }
}
