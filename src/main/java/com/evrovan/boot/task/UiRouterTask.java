package com.evrovan.boot.task;

import android.app.Application;

import com.evrovan.lib.common.context.AppContext;
import com.tencent.news.boot.Task;
import com.tencent.qqlive.modules.vb.router.core.c_2;
import com.tencent.qqlive.modules.vb.router.core.d_2;
import com.tencent.qqlive.modules.vb.router.core.g;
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
        com.tencent.qqlive.modules.vb.router.a.a_2 routerLogger = new com.tencent.qqlive.modules.vb.router.a.a_2() {
            // Both logger callbacks are empty, so router log output is dropped.
            @Override
            public void a(String s, String s1) {

            }

            @Override
            public void b(String s, String s1) {

            }
        };

        com.tencent.qqlive.modules.vb.router.a.b_2 executorProvider = new com.tencent.qqlive.modules.vb.router.a.b_2() {
            @Override
            public ExecutorService a() {
                // Each call creates a new single-thread executor; how often it is called is up to
                // the router.
                return Executors.newSingleThreadExecutor();
            }
        };

        d_2 routeParamsCallback = new d_2() {
            @Override
            public void a(HashMap<String, Object> hashMap) {

            }
        };

        c_2 routeSchemeRules = new c_2() {
            @Override
            public List<String> a() {
                // Returns videolite and qqlive; b() returns two host names.
                return Arrays.asList("videolite", "qqlive");
            }

            @Override
            public List<String> b() {
                return Arrays.asList("v.qq.com", "www.baidu.com");
            }
        };

        g routeConfig = new g.a_2()
                .a(AppContext.getContext())
                .a(routerLogger)
                .a(executorProvider)
                .a(routeParamsCallback)
                .a(routeSchemeRules)
                .a();

        // Runs before VBRouter.init. The cast below needs AppContext to hold an Application,
        // otherwise it throws ClassCastException.
        com.tencent.qqlive.modules.vb.router.a.c_2.a(routeConfig);

        VBRouter.init((Application) AppContext.getContext());

    }
}
