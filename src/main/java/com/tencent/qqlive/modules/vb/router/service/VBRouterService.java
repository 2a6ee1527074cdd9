/*
 * Implements IVBRouterService as a thin facade with no state of its own. The init calls go to
 * RouterServiceInitializer. Each route overload passes its arguments unchanged to the matching
 * navigate overload on the VBRouterManager singleton, so interception and callbacks are handled
 * entirely there.
 */
package com.tencent.qqlive.modules.vb.router.service;

import com.tencent.qqlive.modules.vb.router.core.RouteCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor;
import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;

class VBRouterService implements IVBRouterService {
    @Override
    public void init(boolean debuggable, RouteParamsCallback paramsCallback) {
        // Initialization happens again on each call, since RouterServiceInitializer builds a new
        // config every time.
        RouterServiceInitializer.init(debuggable, paramsCallback);
    }

    @Override
    public void init(boolean debuggable, RouteParamsCallback paramsCallback, RouteSchemeRules schemeRules) {
        RouterServiceInitializer.init(debuggable, paramsCallback, schemeRules);
    }

    /**
     * 跳转的API
     *
     * @param request 包含了跳转时的各种参数
     */
    @Override
    public void route(RouteRequest request) {
        VBRouterManager.getInstance().navigate(request);
    }

    /**
     * 为本次跳转，提供拦截器
     *
     * @param request 包含了跳转时的各种参数
     * @param inject  拦截器
     */
    @Override
    public void route(RouteRequest request, RouteInterceptor inject) {
        VBRouterManager.getInstance().navigate(request, inject);
    }

    /**
     * 加入跳转拦截器和按照跳转结果回调
     *
     * @param request  包含了跳转时的各种参数
     * @param inject   拦截器
     * @param callback 跳转结果回调
     */
    @Override
    public void route(RouteRequest request, RouteInterceptor inject, RouteCallback callback) {
        VBRouterManager.getInstance().navigate(request, inject, callback);
    }
}
