package com.tencent.qqlive.modules.vb.router.core;

/**
 * 拦截器
 */
public interface RouteInterceptor {
    /**
     * 拦截回调
     * @param request       跳转的参数
     * @param result        拦截处理之后的结果
     */
    boolean intercept(RouteRequest request, RouteResult result);

}
