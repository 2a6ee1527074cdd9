/*
 * Bridges the router's navigation events to a caller's RouteCallback and RouteInterceptor, and
 * turns finished navigations into report maps sent through ReportHolder. Found events go to the
 * callback. Lost, arrival and interrupt events go to the interceptor with the matching RouteResult
 * and then to reporting. Both listeners are held through weak references, so once the caller lets
 * them be collected they are skipped without error.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import com.tencent.qqlive.modules.vb.router.core.RouteCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.core.RouteResult;
import com.tencent.qqlive.modules.vbrouter.entity.RouteReportData;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class RouteNavigationCallback implements NavigationCallback {

    private WeakReference<RouteInterceptor> interceptListenerRef;
    private WeakReference<RouteCallback> callbackRef;

    /**
     * With no references set, found events do nothing, the interceptor check always passes, and
     * only the reports are sent.
     */
    RouteNavigationCallback() {

    }

    RouteNavigationCallback(WeakReference<RouteInterceptor> interceptListenerRef, WeakReference<RouteCallback> callbackRef) {
        this.interceptListenerRef = interceptListenerRef;
        this.callbackRef = callbackRef;
    }

    @Override
    public void onFound(AbsRoutePostcard postcard) {
        notifyFound(postcard);
    }

    @Override
    public void onLost(AbsRoutePostcard postcard) {
        // A lost route is reported only when notifyInterceptor returns true. Arrival and interrupt
        // are always reported, whatever the interceptor returns.
        if (notifyInterceptor(postcard, RouteResult.LOST)) {
            reportRoute(postcard);
        }
    }

    @Override
    public void onArrival(AbsRoutePostcard postcard) {
        notifyInterceptor(postcard, RouteResult.SUCCESS);
        reportRoute(postcard);
    }

    @Override
    public void onInterrupt(AbsRoutePostcard postcard) {
        notifyInterceptor(postcard, RouteResult.INTERRUPT);
        reportRoute(postcard);
    }

    private void notifyFound(AbsRoutePostcard postcard) {
        if (callbackRef == null) {
            return;
        }
        RouteCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        callback.onRoute(toRouteRequest(postcard));
    }

    /**
     * Returns true when there is no interceptor or it has been collected, so a lost route is still
     * reported in that case. Otherwise the interceptor's own answer decides.
     */
    private boolean notifyInterceptor(AbsRoutePostcard postcard, RouteResult result) {
        if (interceptListenerRef == null) {
            return true;
        }
        RouteInterceptor interceptListener = interceptListenerRef.get();
        if (interceptListener == null) {
            return true;
        }
        return interceptListener.intercept(toRouteRequest(postcard), result);
    }

    private void reportRoute(AbsRoutePostcard postcard) {
        // A new map is built for every event, so a listener may keep it without later events
        // changing it.
        HashMap<String, Object> report = new HashMap<>();
        fillReport(postcard.reportData, report);
        ReportHolder.report(report);
    }

    private void fillReport(RouteReportData reportData, HashMap<String, Object> report) {
        report.put("totalTime", reportData.getTotalTime());
        report.put("source", reportData.getSource());
        report.put("dest", reportData.getDest());
        report.put("statusCode", reportData.getStatusCode());
        report.put("interceptMap", reportData.getInterceptMap());
    }

    /**
     * Only activity postcards are converted. For a null postcard or any other postcard type, the
     * listener receives a null request, so RouteCallback and RouteInterceptor implementations must
     * accept null.
     */
    private RouteRequest toRouteRequest(AbsRoutePostcard postcard) {
        if (postcard == null) {
            return null;
        }
        if (!(postcard instanceof RouteActivityPostcard)) {
            return null;
        }
        RouteRequest.RouteRequestBuilder builder = new RouteRequest.RouteRequestBuilder();
        RouteActivityPostcard routeActivityPostcard = (RouteActivityPostcard) postcard;
        // setAllowRoute takes the inverse of the green channel flag, mirroring
        // VBRouterManager.buildPostcard, which calls greenChannel when allowRoute is false; a
        // request rebuilt here therefore keeps its original allowRoute value.
        builder
                .putExtras(routeActivityPostcard.getBundle())
                .setFlags(routeActivityPostcard.getFlags())
                .setContext(routeActivityPostcard.getRequestContext())
                .setRequestCode(routeActivityPostcard.getRequestCode())
                .addInterceptors(routeActivityPostcard.getInterceptors())
                .setAllowRoute(!routeActivityPostcard.isGreenChannel())
                .setTransitionOptions(routeActivityPostcard.getActivityOptionsCompat())
                .setPath(routeActivityPostcard.getAction());
        return builder.build();
    }
}
