/*
 * Keeps the route report listener in a static field and passes each report map to it; reports made
 * while no listener is set are dropped.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;

import java.util.HashMap;

class ReportHolder {

    private static RouteParamsCallback reportListener;

    static void setReportListener(RouteParamsCallback reportListener) {
        ReportHolder.reportListener = reportListener;
    }

    public static void report(HashMap<String, Object> report) {
        RouteParamsCallback current = reportListener;
        if (current == null) {
            return;
        }
        current.onParams(report);
    }
}
