package com.evrovan.okhttp.client;

import com.evrovan.service.IRetrofitService;

import d.s;

public class DefaultRetrofitConfigurator implements IRetrofitService.RetrofitCallback {

    private DefaultRetrofitConfigurator() {

    }

    private static class InstanceHolder {
        private final static DefaultRetrofitConfigurator instance = new DefaultRetrofitConfigurator();
    }

    public static DefaultRetrofitConfigurator getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onResult(s.a_2 builder) {
        builder.a(d.b.a.a_2.a());
        builder.a(d.a.a.h.a());
    }

}
