/*
 * Builds the router's RouteConfig from application-wide services and hands it to
 * VBRouterInitializer. The context, log service and thread service are fetched from
 * RAApplicationContext's global context. The log service is wrapped as a RouterLogger and the
 * thread service as an ExecutorProvider. Both wrappers accept a missing service: logging then does
 * nothing, and the provider returns a null executor.
 */
package com.tencent.qqlive.modules.vb.router.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.router.core.RouteConfig;
import com.tencent.qqlive.modules.vb.router.core.RouteParamsCallback;
import com.tencent.qqlive.modules.vb.router.core.RouteSchemeRules;
import com.tencent.qqlive.modules.vb.router.manager.ExecutorProvider;
import com.tencent.qqlive.modules.vb.router.manager.RouterLogger;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterInitializer;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.concurrent.ExecutorService;

class RouterServiceInitializer {
    /**
     * Pool size for getExecutor: twice the processor count plus one, so 4 cores give 4 * 2 + 1 = 9
     * threads.
     */
    private static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2 + 1;
    public static void init(boolean debuggable, RouteParamsCallback paramsCallback) {
        // The two-argument form passes null scheme rules.
        init(debuggable, paramsCallback, null);
    }
    public static void init(boolean debuggable, RouteParamsCallback paramsCallback, RouteSchemeRules schemeRules) {
        Context context = RAApplicationContext.getGlobalContext().getContext();
        RouterLogger logger = createLogger();
        ExecutorProvider executorProvider = createThreadProvider();
        RouteConfig config = new RouteConfig.RouteConfigBuilder().
                setContext(context).
                setDebuggable(debuggable).
                setParamsCallback(paramsCallback).
                setLogger(logger).
                setExecutorProvider(executorProvider).
                setSchemeRules(schemeRules).
                build();
        // Each init call builds a new logger, provider and config before handing them on.
        VBRouterInitializer.init(config);
    }

    private static RouterLogger createLogger() {
        IVBLogService logService = RAApplicationContext.getGlobalContext().getService(IVBLogService.class);
        return new VBRouterLogger(logService);
    }

    private static ExecutorProvider createThreadProvider(){
        IVBThreadService threadService = RAApplicationContext.getGlobalContext().getService(IVBThreadService.class);
        return new VBRouterExecuterProvider(threadService);
    }

    static class VBRouterLogger implements RouterLogger {
        private IVBLogService logService;
        public VBRouterLogger(IVBLogService logService) {
            this.logService = logService;
        }
        @Override
        public void debug(String tag, String msg) {
            if (logService == null) {
                return;
            }
            // Debug messages go to the log service's info level.
            logService.i(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            if (logService == null) {
                return;
            }
            logService.e(tag, msg);
        }
    }

    /**
     * Adapts the thread service to ExecutorProvider; with no thread service the router gets a null
     * executor.
     */
    static class VBRouterExecuterProvider implements ExecutorProvider {
        private IVBThreadService threadService;

        public VBRouterExecuterProvider(IVBThreadService threadService) {
            this.threadService = threadService;
        }

        @Override
        public ExecutorService getExecutor() {
            if (threadService == null) {
                return null;
            }
            // Each call asks the thread service's newFixedThreadPool for a pool of THREAD_COUNT
            // threads at default priority.
            return threadService.newFixedThreadPool(THREAD_COUNT, "VBRouterServiceInitTask", ThreadPriority.THREAD_PRIORITY_DEFAULT);
        }
    }
}
