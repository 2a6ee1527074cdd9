/*
 * Stand-in for the router runtime's navigation callback (not served in any registry).
 */
package com.tencent.qqlive.modules.vbrouter.facade.callback;

import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;

public interface NavigationCallback {
    /** The path is in the route tables. */
    void onFound(AbsRoutePostcard postcard);

    /** The path is in no route table; nothing is started. */
    void onLost(AbsRoutePostcard postcard);

    /** The target has been started. */
    void onArrival(AbsRoutePostcard postcard);

    void onInterrupt(AbsRoutePostcard postcard);
}
