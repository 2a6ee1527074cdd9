/*
 * Stand-in for the router runtime's event postcard (not served in any registry). An event goes to
 * the receivers routed for its scope and key; nothing in the tree routes an event (no event table,
 * no receiver), so navigation finds none and tells the callback onLost (status 404): on the
 * router's executor after asyncExec when it has one, else on the caller's thread. With no receiver
 * to run, a sync timeout never applies and there are no interceptors for greenChannel to skip.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import com.tencent.qqlive.modules.vbrouter.entity.RouteReportData;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class RouteEventPostcard extends AbsRoutePostcard {
    private final Executor executor;
    private final Map<String, Object> params = new HashMap<>();
    private String eventName;
    private String classLoaderIndex;
    private boolean async;

    /** @param executor runs asynchronous events; null runs them on the caller's thread */
    public RouteEventPostcard(String eventKey, Executor executor) {
        super(eventKey);
        this.executor = executor;
    }

    public RouteEventPostcard setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public RouteEventPostcard setClassLoaderIndex(String classLoaderIndex) {
        this.classLoaderIndex = classLoaderIndex;
        return this;
    }

    public RouteEventPostcard putParams(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public RouteEventPostcard putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RouteEventPostcard greenChannel() {
        return this;
    }

    public RouteEventPostcard syncExec(long timeout) {
        return syncExec();
    }

    public RouteEventPostcard syncExec() {
        async = false;
        return this;
    }

    public RouteEventPostcard asyncExec() {
        async = true;
        return this;
    }

    public void navigation(final NavigationCallback callback) {
        Runnable route = new Runnable() {
            @Override
            public void run() {
                reportData = new RouteReportData(System.currentTimeMillis() - createTime, null, path, 404);
                callback.onLost(RouteEventPostcard.this);
            }
        };
        if (async && executor != null) {
            executor.execute(route);
        } else {
            route.run();
        }
    }
}
