/*
 * Receives the router's tagged debug and error messages as RouterLogHolder passes them on.
 */
package com.tencent.qqlive.modules.vb.router.manager;

public interface RouterLogger {

    void debug(String tag, String msg);

    void error(String tag, String msg);
}
