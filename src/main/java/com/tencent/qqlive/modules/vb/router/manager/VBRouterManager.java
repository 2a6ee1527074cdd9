/*
 * Entry point for URL-based navigation: turns a RouteRequest into a router activity postcard,
 * launches it, and routes the outcome back through RouteNavigationCallback. It also holds setup
 * state. The application and the debug flag live on the singleton, while the logger, executor
 * provider, report listener and scheme rules go to static holders. VBRouterInitializer calls the
 * setters and then initRouter. navigate relies on that order, because getPath uses the prefixes
 * built from the scheme rules.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.router.core.RouteCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor;
import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;
import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;
import com.tencent.qqlive.modules.vbrouter.utils.UrlUtils;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;

import java.lang.ref.WeakReference;

public class VBRouterManager {

    /**
     * The instance is created when the holder class is first loaded by getInstance; JVM class
     * initialization makes that happen once across threads.
     */
    private static class SingletonHolder {

        private static VBRouterManager INSTANCE = new VBRouterManager();
    }

    private Application application;
    private boolean debugEnabled;

    public static VBRouterManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setRouterLogger(RouterLogger logger) {
        RouterLogHolder.setLogger(logger);
    }

    public void setExecutorProvider(ExecutorProvider provider) {
        ExecutorHolder.setProvider(provider);
    }

    public void setReportListener(RouteParamsCallback callback) {
        ReportHolder.setReportListener(callback);
    }

    public void setRouteConfigProvider(RouteSchemeRules rules) {
        RouteConfigHolder.setConfig(rules);
    }

    public void navigate(RouteRequest request) {
        navigate(request, null, null);
    }

    public void navigate(RouteRequest request, RouteInterceptor interceptListener) {
        navigate(request, interceptListener, null);
    }

    /**
     * The interceptor and the callback are held only weakly, so callers keep their own references
     * until navigation ends, or those events are skipped.
     */
    public void navigate(RouteRequest request, RouteInterceptor interceptListener, final RouteCallback callback) {

        // Throws IllegalArgumentException for a null request or an empty URL before anything is
        // built.
        checkRequest(request);

        Context context = request.context;
        RouteActivityPostcard postcard = buildPostcard(request);
        WeakReference<RouteInterceptor> interceptListenerRef = new WeakReference<>(interceptListener);
        WeakReference<RouteCallback> callbackRef = new WeakReference<>(callback);

        final RouteNavigationCallback routeCallback = new RouteNavigationCallback(interceptListenerRef, callbackRef);
        // The request-code launch runs only when requestCode is positive and the context is an
        // Activity. requestCode 5 with an Application context, or requestCode 0 with an Activity,
        // takes the plain launch.
        if (request.requestCode > 0 && context instanceof Activity) {
            postcard.navigateToActivity((Activity) context, request.requestCode, routeCallback);
        } else {
            postcard.navigateToActivity(context, routeCallback);
        }
    }

    /**
     * Package-private and run by VBRouterInitializer after the setters. Debug mode and the
     * executor are applied before VBRouter.init so that they are in place during init; setExecutor
     * gets whatever the provider returns.
     */
    void initRouter() {
        RouterLogHolder.logDebug("RouterLog_VBRouterManager", "current debug: " + debugEnabled);
        if (debugEnabled) {
            VBRouter.openDebug();
            VBRouter.openLog();
        }
        VBRouter.setExecutor(ExecutorHolder.getExecutor());

        long start = now();
        RouterLogHolder.logDebug("RouterLog_VBRouterManager", "VBRouter init start ");
        VBRouter.init(application);
        // Logs the init duration as wall-clock milliseconds.
        RouterLogHolder.logDebug("RouterLog_VBRouterManager", "VBRouter init finish , cost time: " + (now() - start));
    }

    private RouteActivityPostcard buildPostcard(RouteRequest request) {

        // The action comes from the matched configured prefix, or else from the Uri path, so a URL
        // with an unlisted scheme or host still gives an action.
        String action = UrlHelper.getPath(request.url);
        if (UrlUtils.isEmpty(action)) {
            action = UrlHelper.getUriPath(request.url);
        }
        Bundle bundle = UrlHelper.getQueryBundle(request.url);

        RouteActivityPostcard postcard = VBRouter.build(action);
        if (bundle != null && !bundle.isEmpty()) {
            // Query values are merged into the request's own extras and replace extras with the
            // same key. The merged Bundle becomes the postcard's bundle, and a RouteRequest reused
            // for another navigate keeps these values.
            request.extras.putAll(bundle);
        }
        postcard
                .setContext(request.context)
                .setFlags(request.flags)
                .setBundle(request.extras)
                .setOptionsCompat(request.transitionOptions)
                .setAction(request.path);
        // allowRoute false maps to the green channel; RouteNavigationCallback.toRouteRequest turns
        // it back into allowRoute.
        if (!request.allowRoute) {
            postcard.greenChannel();
        }

        postcard.asyncExec();

        // Interceptors are registered in list order; a null or empty list registers none.
        if (request.interceptors != null && request.interceptors.size() != 0) {
            for (IInterceptor interceptor : request.interceptors) {
                postcard.registerInterceptor(interceptor);
            }
        }
        return postcard;
    }

    private void checkRequest(RouteRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("VBPostcard must not be null ");
        }
        if (UrlUtils.isEmpty(request.url)) {
            throw new IllegalArgumentException("URL is not null");
        }
    }

    private long now() {
        return System.currentTimeMillis();
    }
}
