/*
 * Holds the process-wide thread-service configuration read by ExecutorManagerHolder: whether
 * monitoring is on, which monitor to use, and the options for the shared backing pool. The config
 * object starts with a null monitor, monitoring off and null options. ExecutorManagerHolder copes
 * with null options and MonitorScheduler with a null monitor.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectedTaskHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskMonitor;
import com.tencent.qqlive.modules.vb.threadservice.pool.policy.AbortRejectionHandler;

import java.util.concurrent.TimeUnit;

public class ThreadConfigProvider {

    public static ExecutorConfig getConfig() {
        return ConfigHolder.config;
    }

    /**
     * Initialization-on-demand holder: the config is built on the first getConfig call,
     * thread-safe by the class-loading rules.
     */
    private static class ConfigHolder {
        static final ExecutorConfig config = new ExecutorConfig();
    }

    public static class ExecutorConfig {
        private ThreadTaskMonitor monitor;
        private boolean enabled;
        private PoolOptions options;

        ExecutorConfig() {
        }

        ThreadTaskMonitor getMonitor() {
            return monitor;
        }

        boolean isEnabled() {
            return enabled;
        }

        public PoolOptions getOptions() {
            return options;
        }
    }

    public static class PoolOptions {
        private int coreSize;
        private int maxSize;
        private long keepAliveTime;
        private TimeUnit timeUnit;
        private RejectedTaskHandler rejectionHandler;

        public PoolOptions() {
            // Defaults are zero core threads, no practical maximum, idle threads kept for 10
            // seconds, and rejected tasks refused with an exception through AbortRejectionHandler.
            this(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS, new AbortRejectionHandler());
        }

        public PoolOptions(int coreSize, int maxSize, long keepAliveTime, TimeUnit timeUnit, RejectedTaskHandler rejectionHandler) {
            this.coreSize = coreSize;
            this.maxSize = maxSize;
            this.keepAliveTime = keepAliveTime;
            this.timeUnit = timeUnit;
            // A null handler leaves the field null rather than falling back to the abort handler,
            // so getRejectionHandler can return null.
            if (rejectionHandler != null) {
                this.rejectionHandler = rejectionHandler;
            }
        }

        public int getCoreSize() {
            return coreSize;
        }

        public int getMaxSize() {
            return maxSize;
        }

        public long getKeepAliveTime() {
            return keepAliveTime;
        }

        public TimeUnit getTimeUnit() {
            return timeUnit;
        }

        public RejectedTaskHandler getRejectionHandler() {
            return rejectionHandler;
        }
    }
}
