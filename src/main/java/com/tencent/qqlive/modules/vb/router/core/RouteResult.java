/*
 * Lists routing outcomes, each paired with an HTTP-style status code held in a private field.
 */
package com.tencent.qqlive.modules.vb.router.core;

public enum RouteResult {
    // 跳转成功
    SUCCESS(200),
    // 跳转失败
    ERROR(400),
    // 跳转被拦截
    INTERRUPT(401),
    // 跳转找不到
    LOST(404);
    private int code;
    private RouteResult(int code) {
        this.code = code;
    }
}
