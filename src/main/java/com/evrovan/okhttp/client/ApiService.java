/*
 * Describes one Retrofit service: subclasses supply the base URL and interface class, and may
 * replace the default converter setup.
 */
package com.evrovan.okhttp.client;

import com.evrovan.service.IRetrofitService;

public abstract class ApiService {

    public abstract String getBaseUrl();

    public abstract <T> Class<T> getServiceClass();

    public IRetrofitService.RetrofitCallback getConfigurator() {
        return DefaultRetrofitConfigurator.getInstance();
    }

}
