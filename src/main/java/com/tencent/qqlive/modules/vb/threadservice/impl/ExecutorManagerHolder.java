/*
 * Lazily creates the one ExecutorManager from the global thread config, falling back to default
 * pool options when none are set.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

public class ExecutorManagerHolder {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    private volatile static ExecutorManager instance;

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManagerHolder.class) {
                if (instance == null) {
                    // 获取配置
                    ThreadConfigProvider.PoolOptions options = ThreadConfigProvider
                            .getConfig().getOptions();
                    // When no options are set, the defaults apply: no core threads, unbounded
                    // maximum, a 10 second keep-alive, and abort on rejection.
                    if (options == null) {
                        options = new ThreadConfigProvider.PoolOptions();
                    }
                    instance = new ExecutorManager(ThreadConfigProvider.getConfig().isEnabled(),
                            ThreadConfigProvider.getConfig().getMonitor(),
                            options);
                }
            }
        }
        return instance;
    }
}
