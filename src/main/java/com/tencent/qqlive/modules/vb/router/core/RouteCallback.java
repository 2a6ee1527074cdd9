/*
 * Declares one callback that is handed the RouteRequest of a route.
 */
package com.tencent.qqlive.modules.vb.router.core;

/**
 * 跳转结果回调
 */
public interface RouteCallback {
    void onRoute(RouteRequest routeRequest);
}
