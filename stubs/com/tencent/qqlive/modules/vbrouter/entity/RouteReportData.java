/*
 * Stand-in for the router runtime's report of one navigation (not served in any registry).
 */
package com.tencent.qqlive.modules.vbrouter.entity;

import java.util.HashMap;
import java.util.Map;

public class RouteReportData {
    private final long totalTime;
    private final String source;
    private final String dest;
    private final int statusCode;
    private final Map<String, Object> interceptMap = new HashMap<>();

    /**
     * @param totalTime  milliseconds from building the postcard to its outcome
     * @param source     class name of the context the route starts from, or null
     * @param dest       the routed path
     * @param statusCode 200 when the target was started, 404 when the path is unknown
     */
    public RouteReportData(long totalTime, String source, String dest, int statusCode) {
        this.totalTime = totalTime;
        this.source = source;
        this.dest = dest;
        this.statusCode = statusCode;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public String getSource() {
        return source;
    }

    public String getDest() {
        return dest;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** Interceptor outcomes by interceptor; empty, as the stand-in runs no interceptors. */
    public Map<String, Object> getInterceptMap() {
        return interceptMap;
    }
}
