/*
 * Stand-in for the router runtime's postcard base (not served in any registry): the path being
 * routed, once the route has an outcome its report, and the result its target handed back.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.entity.RouteReportData;

public abstract class AbsRoutePostcard {
    protected final String path;
    protected final long createTime = System.currentTimeMillis();
    /** Null until the route is found lost or arrives. */
    public RouteReportData reportData;
    /** Set by a target that answers; none here does (activities and lost events have none). */
    protected Object result;

    protected AbsRoutePostcard(String path) {
        this.path = path;
    }

    public Object getResult() {
        return result;
    }
}
