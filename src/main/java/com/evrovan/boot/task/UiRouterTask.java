/*
 * Configures the VB router at boot. It builds a RouteConfig from the application context, a logger
 * with empty bodies, an executor provider, a params callback that ignores its map, and allow lists
 * for schemes and hosts. It passes that config to VBRouterInitializer and then initialises
 * VBRouter with the context cast to Application.
 */
package com.evrovan.boot.task;

import android.app.Application;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.news.boot.Task;
import com.tencent.qqlive.modules.vb.router.core.RouteConfig;
import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;
import com.tencent.qqlive.modules.vb.router.manager.ExecutorProvider;
import com.tencent.qqlive.modules.vb.router.manager.RouterLogger;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterInitializer;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UiRouterTask extends Task {

    public UiRouterTask() {
        super("UiRouterTask");
    }

    @Override
    public void run() {
        // Both methods are empty, so the router's debug and error messages are dropped.
        RouterLogger routerLogger = new RouterLogger() {
            @Override
            public void debug(String s, String s1) {

            }

            @Override
            public void error(String s, String s1) {

            }
        };

        ExecutorProvider executorProvider = new ExecutorProvider() {
            @Override
            public ExecutorService getExecutor() {
                // Each call creates and returns a new single-thread executor, and this provider
                // keeps no reference to any of them.
                return Executors.newSingleThreadExecutor();
            }
        };

        RouteParamsCallback routeParamsCallback = new RouteParamsCallback() {
            @Override
            public void onParams(HashMap<String, Object> hashMap) {

            }
        };

        RouteSchemeRules routeSchemeRules = new RouteSchemeRules() {
            @Override
            public List<String> getAllowedSchemes() {
                // Returns videolite and qqlive; getAllowedHosts() returns two host names.
                return Arrays.asList("videolite", "qqlive");
            }

            @Override
            public List<String> getAllowedHosts() {
                return Arrays.asList("v.qq.com", "www.baidu.com");
            }
        };

        RouteConfig routeConfig = new RouteConfig.RouteConfigBuilder()
                .setContext(AppContext.getContext())
                .setLogger(routerLogger)
                .setExecutorProvider(executorProvider)
                .setParamsCallback(routeParamsCallback)
                .setSchemeRules(routeSchemeRules)
                .build();

        // The router manager gets the config before the launcher's VBRouter.init runs.
        VBRouterInitializer.init(routeConfig);

        // The cast requires AppContext.getContext() to return the Application object; any other
        // Context type throws ClassCastException here.
        VBRouter.init((Application) AppContext.getContext());

    }
}
