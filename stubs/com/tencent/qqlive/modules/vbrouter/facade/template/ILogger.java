/*
 * Stand-in for the router runtime's logger type (not served in any registry).
 */
package com.tencent.qqlive.modules.vbrouter.facade.template;

public interface ILogger {
    void info(String tag, String message);
}
