/*
 * Runs the tasks given to execute one at a time, in submission order, dispatching each through the
 * DispatchCallback. Each task is wrapped so that when it ends, even by throwing, scheduleNext
 * dispatches the next queued task. When the queue is empty, scheduleNext instead tells the
 * ScheduleListener that the key is idle. activeTask stays non-null from dispatch until the
 * following scheduleNext, which keeps tasks from overlapping.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * 作用： 串行任务执行器，保证同一 key 的任务按提交顺序逐个执行。
 */
class SerialExecutor implements Executor {

    /**
     * Shared by all instances and increased under the class lock each time a wrapped task returns
     * normally.
     */
    static volatile int completedCount = 0;

    /** 当前正在执行的任务 */
    private Runnable activeTask;

    /** 任务队列，按照提交顺序执行 */
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();

    /** 串行器的唯一键（用于标识同类型任务） */
    private String key;

    /** 调度监听器：当任务全部执行完毕时回调 onIdle(key) */
    private ScheduleListener scheduleListener;

    /** 实际的线程执行回调 */
    private DispatchCallback threadRunner;

    /**
     * 构造函数：key、scheduleListener 和 threadImpl 均不能为空
     */
    public SerialExecutor(String key, ScheduleListener scheduleListener, DispatchCallback threadImpl) {
        // TextUtils.isEmpty rejects both a null and an empty key.
        if (TextUtils.isEmpty(key) || (scheduleListener == null) || (threadImpl == null)) {
            throw new IllegalArgumentException("serialTask's key , scheduleListener and threadImpl must not be null");
        }
        this.key = key;
        this.scheduleListener = scheduleListener;
        this.threadRunner = threadImpl;
    }

    /**
     * 提交任务到串行队列中
     */
    @Override
    public synchronized void execute(final Runnable task) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // In finally so that a throwing task still starts the next one; without this
                    // the queue would stall with activeTask set.
                    scheduleNext();
                }
                synchronized (SerialExecutor.class) {
                    completedCount++;
                }
            }
        });
        // 当前没有正在执行的任务，则立即调度
        if (this.activeTask == null) {
            // Only a submission into an idle executor dispatches; later ones just queue and are
            // picked up by the running chain.
            scheduleNext();
        }
    }

    /**
     * 调度下一个任务
     * - 若队列为空，通知外部执行器可以释放该串行队列
     */
    protected synchronized void scheduleNext() {
        // Assigning the polled value sets activeTask back to null on an empty queue, so the next
        // execute dispatches again.
        if ((activeTask = tasks.poll()) != null) {
            threadRunner.dispatch(activeTask);
        } else {
            // Runs with this instance's lock held, so SerialExecutorManager removes the key while
            // no execute on this instance can interleave.
            scheduleListener.onIdle(key);
        }
    }

    /**
     * 接口1：当前串行队列闲置时的通知接口，
     * 外部可据此从池中移除该串行器实例。
     */
    public interface ScheduleListener {
        void onIdle(String key);
    }

    /**
     * 接口2：任务实际调度接口
     */
    public interface DispatchCallback {
        void dispatch(Runnable r);
    }

}
