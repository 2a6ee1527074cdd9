/*
 * Holds the settings a router is initialized with: context, debug flag, logger, executor provider,
 * params callback and scheme rules. Values are gathered on the mutable RouteConfigBuilder through
 * chained setters. build() then copies them once into a new RouteConfig, so later builder calls do
 * not change a config already built. Objects are copied by reference, not duplicated.
 */
package com.tencent.qqlive.modules.vb.router.core;

import android.content.Context;

import com.tencent.qqlive.modules.vb.router.manager.ExecutorProvider;
import com.tencent.qqlive.modules.vb.router.manager.RouterLogger;

/**
 *  路由初始化时，配置项
 */
public class RouteConfig {
    /**
     * 路由器上下文
     */
    public Context context;
    /**
     * 路由器是否开启调试
     */
    public boolean debuggable;
    /**
     * 日志输出类
     */
    public RouterLogger logger;
    /**
     * 由创建者提供的线程池
     */
    public ExecutorProvider executorProvider;
    /**
     * 将路由器的参数向外传递
     */
    public RouteParamsCallback paramsCallback;


    /**
     * Optional lists of allowed schemes and hosts; RouterServiceInitializer passes null here when
     * none is given, so a config may carry null.
     */
    public RouteSchemeRules schemeRules;

    /**
     * Copies each builder field as is; a setter never called leaves null, or false for debuggable.
     */
    public RouteConfig(RouteConfigBuilder routeConfigBuilder) {
        this.context = routeConfigBuilder.context;
        this.debuggable = routeConfigBuilder.debuggable;
        this.logger = routeConfigBuilder.logger;
        this.executorProvider = routeConfigBuilder.executorProvider;
        this.paramsCallback = routeConfigBuilder.paramsCallback;
        this.schemeRules = routeConfigBuilder.schemeRules;
    }

    /**
     * Every setter returns the builder so calls chain; setters may run in any order, and a later
     * call to the same setter overwrites the earlier value.
     */
    public static final class RouteConfigBuilder {
        private Context context;
        private boolean debuggable;
        private RouterLogger logger;
        private ExecutorProvider executorProvider;
        private RouteParamsCallback paramsCallback;
        private RouteSchemeRules schemeRules;

        public RouteConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RouteConfigBuilder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public RouteConfigBuilder setLogger(RouterLogger logger) {
            this.logger = logger;
            return this;
        }

        public RouteConfigBuilder setExecutorProvider(ExecutorProvider executorProvider) {
            this.executorProvider = executorProvider;
            return this;
        }

        public RouteConfigBuilder setParamsCallback(RouteParamsCallback paramsCallback) {
            this.paramsCallback = paramsCallback;
            return this;
        }

        public RouteConfigBuilder setSchemeRules(RouteSchemeRules schemeRules) {
            this.schemeRules = schemeRules;
            return this;
        }

        public RouteConfig build() {
            return new RouteConfig(this);
        }
    }

}
