/*
 * Performs one-time router setup from a RouteConfig: it validates the config, hands each part to
 * VBRouterManager, and then starts the underlying router.
 */
package com.tencent.qqlive.modules.vb.router.manager;

import android.app.Application;

import com.tencent.qqlive.modules.vb.router.core.RouteConfig;

public class VBRouterInitializer {

    private static volatile boolean initialized = false;

    public static void init(RouteConfig config) {
        // Only the first call does any work; later calls return at once, even when they pass a
        // different config.
        if (initialized) {
            return;
        }
        initialized = true;

        // 校验参数
        validateConfig(config);

        // The setters run before initRouter because it reads the application, debug flag, logger
        // and executor they store. schemeRules is not validated and may be null, which leaves no
        // URL prefixes.
        VBRouterManager.getInstance().setApplication((Application) config.context);
        VBRouterManager.getInstance().setDebugEnabled(config.debuggable);
        VBRouterManager.getInstance().setReportListener(config.paramsCallback);
        VBRouterManager.getInstance().setRouterLogger(config.logger);
        VBRouterManager.getInstance().setExecutorProvider(config.executorProvider);
        VBRouterManager.getInstance().setRouteConfigProvider(config.schemeRules);
        VBRouterManager.getInstance().initRouter();
    }

    /**
     * Throws IllegalArgumentException for a null config, for a context that is null or not an
     * Application, or for a null logger, executor provider or params callback.
     */
    private static void validateConfig(RouteConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("VBRouterConfig must not be null");
        }
        if (config.context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        if (!(config.context instanceof Application)) {
            throw new IllegalArgumentException("Context must be instance of Application");
        }
        if (config.logger == null) {
            throw new IllegalArgumentException("routerLog must not be null");
        }
        if (config.executorProvider == null) {
            throw new IllegalArgumentException("routerThread must not be null");
        }
        if (config.paramsCallback == null) {
            throw new IllegalArgumentException("routeReport must not be null");
        }
    }
}
