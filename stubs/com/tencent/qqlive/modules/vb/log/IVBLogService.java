/*
 * Stand-in for the VB log service's interface (not served in any registry). Nothing here
 * registers an implementation, so the router's service logs nowhere, as it does without one.
 */
package com.tencent.qqlive.modules.vb.log;

public interface IVBLogService {
    void i(String tag, String msg);

    void e(String tag, String msg);
}
