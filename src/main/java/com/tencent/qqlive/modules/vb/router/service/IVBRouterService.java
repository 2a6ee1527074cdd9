package com.tencent.qqlive.modules.vb.router.service;

import com.tencent.qqlive.modules.vb.router.core.RouteCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor;
import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;

/**
 * 路由器模块的API
 */
public interface IVBRouterService {
    /**
     * 初始化路由器模块
     */
    public void init(boolean debuggable, RouteParamsCallback paramsCallback);


    /**
     * This variant also passes the allowed scheme and host lists into the router configuration.
     * The two-argument init behaves like this one with null rules.
     */
    public void init(boolean debuggable, RouteParamsCallback paramsCallback, RouteSchemeRules schemeRules);

    /**
     * 跳转的API
     * @param request 包含了跳转时的各种参数
     */
    public void route(RouteRequest request);

    /**
     * 为本次跳转，提供拦截器
     * @param request 包含了跳转时的各种参数
     * @param inject 拦截器
     */
    public void route(RouteRequest request, RouteInterceptor inject);

    /**
     * 加入跳转拦截器和按照跳转结果回调
     * @param request 包含了跳转时的各种参数
     * @param inject 拦截器
     * @param callback 跳转结果回调
     */
    public void route(RouteRequest request, RouteInterceptor inject, RouteCallback callback);
}
