/*
 * Carries everything one navigation needs: target url and path, interceptors, request code,
 * extras, intent flags, context, transition options and an allow flag. A RouteRequestBuilder
 * collects these values and build() produces the request. The request copies the extras and
 * interceptors into its own Bundle and list, so later builder calls leave a built request
 * unchanged.
 */
package com.tencent.qqlive.modules.vb.router.core;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;

import java.util.ArrayList;

/**
 * 跳转请求
 * 配置了跳转所需要的全部信息
 */
public class RouteRequest {
    // url 地址
    public String url;
    /**
     * Set only through the builder's setPath and independent of url; null when not given.
     */
    public String path;
    // 拦截器
    public ArrayList<IInterceptor> interceptors = new ArrayList<>();
    // requestCode
    public int requestCode = -1;
    // 跳转时，跟随请求到新页面的参数
    public Bundle extras = new Bundle();
    // 跳转时的标志位
    public int flags = -1;
    // 跳转使用的context
    public Context context;
    // 跳转选项
    public androidx.core.app.ActivityOptionsCompat transitionOptions;

    // 是否允许跳转
    public boolean allowRoute = true;

    /**
     * Scalar fields are copied from the builder; requestCode and flags stay -1 unless their
     * setters were called.
     */
    public RouteRequest(RouteRequestBuilder builder) {
        url = builder.url;
        requestCode = builder.requestCode;
        context = builder.context;
        flags = builder.flags;
        allowRoute = builder.allowRoute;
        transitionOptions = builder.transitionOptions;
        path = builder.path;

        // Copies entries into this request's own containers rather than sharing the builder's
        // Bundle and list.
        extras.putAll(builder.extras);
        interceptors.addAll(builder.interceptors);
    }


    public static final class RouteRequestBuilder {
        private String url;
        private String path;
        private ArrayList<IInterceptor> interceptors = new ArrayList<>();
        private int requestCode = -1;
        private Context context;
        private Bundle extras = new Bundle();
        private int flags = -1;
        /**
         * This starts true, like the request field, so build() gives allowRoute true
         * unless setAllowRoute(false) is called.
         */
        private boolean allowRoute = true;
        private androidx.core.app.ActivityOptionsCompat transitionOptions;

        public RouteRequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Appends rather than replaces, so repeated calls add interceptors in call order;
         * ArrayList.addAll throws NullPointerException for a null list.
         */
        public RouteRequestBuilder addInterceptors(ArrayList<IInterceptor> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }

        public RouteRequestBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public RouteRequestBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Merges into the extras already set; a key that is already present takes the new value.
         */
        public RouteRequestBuilder putExtras(Bundle extras) {
            this.extras.putAll(extras);
            return this;
        }

        public RouteRequestBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public RouteRequestBuilder setAllowRoute(boolean allowRoute) {
            this.allowRoute = allowRoute;
            return this;
        }

        public RouteRequest.RouteRequestBuilder setTransitionOptions(androidx.core.app.ActivityOptionsCompat transitionOptions) {
            this.transitionOptions = transitionOptions;
            return this;
        }

        public RouteRequestBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }

}
