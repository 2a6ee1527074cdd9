/*
 * Builds the executors handed out by the thread service. Fixed, cached and single pools are all
 * ControlledThreadPool instances over one shared IdleThreadPool. They differ only in the task
 * limit passed: the given count, Integer.MAX_VALUE, or 1. All of them receive the same
 * MonitorScheduler and rejection handler, while scheduled pools are standard scheduled executors
 * with their own threads.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectedTaskHandler;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ExecutorFactory {

    /**
     * Created once per factory from the pool options, and every controlled pool built by this
     * factory is given it.
     */
    private final ExecutorService sharedExecutor;
    private MonitorScheduler monitor;
    private RejectedTaskHandler rejectionHandler;

    public ExecutorFactory(MonitorScheduler monitor, ThreadConfigProvider.PoolOptions options) {
        this.sharedExecutor = new IdleThreadPool(options.getCoreSize(), options.getMaxSize(),
                 options.getKeepAliveTime(), options.getTimeUnit(), options.getRejectionHandler());
        this.monitor = monitor;
        // Kept so each controlled pool gets the same handler as the shared pool; it is null when
        // the options were built with a null handler.
        this.rejectionHandler = options.getRejectionHandler();
    }

    public ExecutorService newFixedPool(int maxTasks, String name, ThreadPriority priority) {
        return new ControlledThreadPool(maxTasks, name, priority, sharedExecutor, monitor, rejectionHandler);
    }

    public ExecutorService newCachedPool(String name, ThreadPriority priority) {
        return new ControlledThreadPool(Integer.MAX_VALUE, name, priority, sharedExecutor, monitor, rejectionHandler);
    }

    public ExecutorService newSinglePool(String name, ThreadPriority priority) {
        return new ControlledThreadPool(1, name, priority, sharedExecutor, monitor, rejectionHandler);
    }

    public ScheduledExecutorService newScheduledPool(int corePoolSize, final String name, final ThreadPriority priority) {
        return Executors.newScheduledThreadPool(corePoolSize, new ThreadFactory() {
            // A counter per scheduled pool, so its threads are named name-1, name-2 and so on.
            private final AtomicInteger counter = new AtomicInteger(1);

            @Override
            public Thread newThread(final Runnable runnable) {
                return new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Process.setThreadPriority applies to the calling thread, so it
                                // is set from inside the new thread, before the submitted runnable
                                // runs.
                                Process.setThreadPriority(priority.getPriority());
                                runnable.run();
                            }
                        }, name + "-" + counter.getAndIncrement()
                );
            }
        });
    }
}
