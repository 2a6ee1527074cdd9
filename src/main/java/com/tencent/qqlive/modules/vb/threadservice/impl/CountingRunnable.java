package com.tencent.qqlive.modules.vb.threadservice.impl;

/**
 *  可计数的 Runnable 封装类。
 */
class CountingRunnable implements Runnable {

    /**
     * 全局已完成任务计数器。
     * <p>每当一个 CountingRunnable 执行完毕后加 1。</p>
     */
    static volatile int completedCount;

    /**
     * 被代理执行的 TimedRunnable 实例。
     */
    private Runnable delegate;

    /**
     * 构造函数。
     *
     * @param delegate 实际要执行的 TimedRunnable 任务
     */
    public CountingRunnable(TimedRunnable delegate) {
        this.delegate = delegate;
    }

    /**
     * 执行逻辑：
     * <ol>
     *     <li>执行代理任务</li>
     *     <li>完成后再将 completedCount 自增</li>
     * </ol>
     */
    @Override
    public void run() {
        // The counter is incremented after the task runs, so the count changes only once the
        // task has completed.
        delegate.run();
        synchronized (CountingRunnable.class) {
            completedCount++;
        }
    }
}
