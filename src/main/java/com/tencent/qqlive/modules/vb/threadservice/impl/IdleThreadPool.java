/*
 * A ThreadPoolExecutor with a SynchronousQueue, so each task goes straight to a thread. Below
 * corePoolSize a new thread is created. Above it, the task goes to a waiting idle thread if there
 * is one, or else to a new thread up to maximumPoolSize; past that, the task is rejected. Threads
 * get numbered names, and rejections go to the given RejectedTaskHandler.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.api.RejectedTaskHandler;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class IdleThreadPool extends ThreadPoolExecutor{

    public IdleThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, final RejectedTaskHandler rejectedHandler) {
        super(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory() {

                    // The counter starts at 1 and belongs to this pool, so names run Idle
                    // Thread-1, Idle Thread-2 and so on.
                    private final AtomicInteger threadCounter = new AtomicInteger(1);
                    @Override
                    public Thread newThread(Runnable r) {
                        String threadName = "Idle Thread-" + threadCounter.getAndIncrement();
                        return new Thread(r, threadName);
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // Passes on the rejected task together with this pool; the handler decides
                        // what happens to the task.
                        rejectedHandler.onRejected(r, executor);
                    }
                }
        );
    }
}
