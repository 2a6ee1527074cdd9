/*
 * Central dispatcher behind the thread service. The constructor runs four steps in order. The
 * factory comes first, because both public pools are created from it; then the computational and
 * IO pools; then the main-thread handler; then two serial managers whose dispatch callbacks feed
 * back into execComputational and execIo. Callers pick a target by method: a pool, a keyed serial
 * manager, or the main looper. Extra pools built through the same factory share its backing
 * executor and monitor.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskMonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorManager {

    /**
     * Read once when the class loads; with 4 processors the task pool gets a limit of 4 and the IO
     * pool a limit of 9.
     */
    private static final int processorCount = Runtime.getRuntime().availableProcessors();

    private ExecutorService taskExecutor;
    private ExecutorService ioExecutor;

    private ExecutorFactory executorFactory;

    private Handler mainHandler;

    private SerialExecutorManager serialComputeExecutor;
    private SerialExecutorManager serialIoExecutor;

    ExecutorManager(boolean isNeedMonitor, ThreadTaskMonitor threadTaskMonitor, ThreadConfigProvider.PoolOptions options) {
        initFactory(isNeedMonitor, threadTaskMonitor, options);
        initExecutors();
        initMainHandler();
        initSerialExecutors();
    }

    private void initFactory(boolean isNeedMonitor, ThreadTaskMonitor threadTaskMonitor,
                             ThreadConfigProvider.PoolOptions options) {
        executorFactory = new ExecutorFactory(new MonitorScheduler(isNeedMonitor, threadTaskMonitor),
                options);
    }

    private void initExecutors() {
        taskExecutor = executorFactory.newFixedPool(processorCount, "public_task_pool",
                ThreadPriority.THREAD_PRIORITY_DEFAULT);

        // Twice the processors plus one, so 8 cores give an IO limit of 17 against 8 for the task
        // pool.
        int ioThreadCount = processorCount * 2 + 1;
        ioExecutor = executorFactory.newFixedPool(ioThreadCount, "public_io_pool",
                ThreadPriority.THREAD_PRIORITY_DEFAULT);
    }

    private void initMainHandler() {
        // Bound to the main looper, so posted runnables run on the main thread whichever thread
        // posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initSerialExecutors() {
        // The serial managers get no threads of their own here. Runnables they release are
        // dispatched through this callback to the computational pool, and through the next one to
        // the IO pool.
        serialComputeExecutor = new SerialExecutorManager(new SerialExecutor.DispatchCallback() {
            @Override
            public void dispatch(Runnable runnable) {
                execComputational(runnable);
            }
        });

        serialIoExecutor = new SerialExecutorManager(new SerialExecutor.DispatchCallback() {
            @Override
            public void dispatch(Runnable runnable) {
                execIo(runnable);
            }
        });
    }

    /**
     * Used by the service's execSerializationTask; it only forwards to the computational pool.
     */
    public void execDefault(Runnable runnable) {
        this.execComputational(runnable);
    }

    /**
     * The key and runnable go to the computational serial manager, which dispatches through the
     * callback set up in initSerialExecutors.
     */
    public void execSerialComputational(String sessionKey, Runnable runnable) {
        serialComputeExecutor.execute(sessionKey, runnable);
    }

    public void execSerialIo(String sessionKey, Runnable runnable) {
        serialIoExecutor.execute(sessionKey, runnable);
    }

    public void execComputational(Runnable runnable) {
        taskExecutor.execute(runnable);
    }

    public void execIo(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    public void execOnMain(Runnable runnable) {
        execOnMainDelayed(runnable, 0);
    }

    /**
     * Only this path checks for null, so execOnMain rejects null too. Handler.postDelayed takes
     * the delay in milliseconds, and a delay of 0 just queues the runnable on the main looper.
     */
    public void execOnMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            throw new RuntimeException("runnable must not be null");
        }
        mainHandler.postDelayed(runnable, delay);
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getTaskExecutor() {
        return taskExecutor;
    }

    /**
     * Pools built here share the factory's backing executor, monitor and rejection handler with
     * the public pools.
     */
    public ExecutorService newFixedPool(int size, String name, ThreadPriority priority) {
        return executorFactory.newFixedPool(size, name, priority);
    }

    public ExecutorService newCachedPool(String name, ThreadPriority priority) {
        return executorFactory.newCachedPool(name, priority);
    }

    public ExecutorService newSinglePool(String name, ThreadPriority priority) {
        return executorFactory.newSinglePool(name, priority);
    }

    public ScheduledExecutorService newScheduledPool(int size, String name, ThreadPriority priority) {
        return executorFactory.newScheduledPool(size, name, priority);
    }
}
