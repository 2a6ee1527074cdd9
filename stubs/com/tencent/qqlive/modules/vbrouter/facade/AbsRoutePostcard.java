/*
 * Stand-in for the router runtime's postcard base (not served in any registry): the path being
 * routed and, once the route has an outcome, its report.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.entity.RouteReportData;

public abstract class AbsRoutePostcard {
    protected final String path;
    protected final long createTime = System.currentTimeMillis();
    /** Null until the route is found lost or arrives. */
    public RouteReportData reportData;

    protected AbsRoutePostcard(String path) {
        this.path = path;
    }
}
