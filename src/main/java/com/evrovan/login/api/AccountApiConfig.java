/*
 * Supplies ApiService with AccountApi as the service interface and a fixed base URL for its
 * relative paths.
 */
package com.evrovan.login.api;

import com.evrovan.okhttp.client.ApiService;

public class AccountApiConfig extends ApiService {
    @Override
    public Class<AccountApi> getServiceClass() {
        return AccountApi.class;
    }

    @Override
    public String getBaseUrl() {
        return "https://service.example";
    }
}
