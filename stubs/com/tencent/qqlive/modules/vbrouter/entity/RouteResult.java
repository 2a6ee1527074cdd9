/*
 * Stand-in for the router runtime's result of a routed call (not served in any registry): the
 * data the target handed back, a code (0 success, else the failure's own), a message and an extra.
 */
package com.tencent.qqlive.modules.vbrouter.entity;

public class RouteResult {
    public final Object data;
    public final int code;
    public final String message;
    public final Object extra;

    public RouteResult(Object data, int code, String message, Object extra) {
        this.data = data;
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    public static RouteResult success(Object data) {
        return new RouteResult(data, 0, null, null);
    }

    public static RouteResult failure(Object data, int code, String message) {
        return new RouteResult(data, code, message, null);
    }
}
