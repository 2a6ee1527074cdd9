/*
 * Wraps a task so that, while it runs, the worker thread has the given priority and a name built
 * from the given name and the thread ID. Start and end times are recorded around the run. When the
 * task ends, normally or by throwing, the old thread name is restored and the
 * TaskCompletionListener is called, which is how ControlledThreadPool learns that a slot is free.
 * Through ThreadTaskInfo it also exposes the wrapped runnable, the optional submit stack and the
 * duration for monitoring.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import android.os.Process;

import com.tencent.qqlive.modules.vb.runnablewrapper.api.RunnableWrapperFactory;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadPriority;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskInfo;

/**
 * 封装了一个可监控的 Runnable，负责在任务执行前后注入统计信息（如线程名、优先级、开始与结束时间等）。
 */
class TimedRunnable implements ThreadTaskInfo, Runnable {

    /** 实际要执行的任务，为 RunnableWrapperFactory 包装后的 Runnable */
    private Runnable delegate;

    /** 执行任务的线程名 */
    private String threadName;

    /** 线程优先级 */
    private ThreadPriority priority;

    /** 上一次的线程名，用于执行结束后恢复 */
    private String oldThreadName;

    /** 若开启监控，将记录任务提交时的堆栈 */
    private StackTraceElement[] stackTrace;

    /** 监听任务执行结束的回调 */
    private TaskCompletionListener listener;

    /** 任务执行开始时间（毫秒） */
    private long startTime;

    /** 任务执行结束时间（毫秒） */
    private long endTime;

    /**
     * 构造函数。
     *
     * @param r 要执行的原始 Runnable
     * @param threadName 线程名称前缀
     * @param priority 线程优先级
     * @param listener 执行完成回调
     * @param attachStack 是否采集线程堆栈信息
     */
    public TimedRunnable(Runnable r, String threadName, ThreadPriority priority, TaskCompletionListener listener, boolean attachStack) {
        // 包装 Runnable
        delegate = RunnableWrapperFactory.getInstance().wrap(r);

        // 若开启监控，则记录调用栈
        if (attachStack) {
            // Captured on the submitting thread, since ControlledThreadPool.execute constructs
            // this object.
            this.stackTrace = Thread.currentThread().getStackTrace();
        }

        this.threadName = threadName;
        this.priority = priority;
        this.listener = listener;
    }

    @Override
    public void run() {
        beforeRun();
        try {
            delegate.run();
        } finally {
            // In finally so the listener fires even when the task throws; otherwise
            // ControlledThreadPool would still count the slot as busy.
            afterRun();
        }
    }

    /**
     * 在任务执行前的准备阶段。
     * - 设置线程优先级
     * - 重命名线程
     * - 记录开始时间
     */
    private void beforeRun() {
        Process.setThreadPriority(priority.getPriority());
        oldThreadName = Thread.currentThread().getName();
        long threadID = Thread.currentThread().getId();
        // A name io on thread 42, for example, gives io-42 for the length of the task.
        Thread.currentThread().setName(threadName + "-" + threadID);
        startTime = System.currentTimeMillis();
    }

    /**
     * 在任务执行后的收尾阶段。
     * - 记录结束时间
     * - 恢复线程名
     * - 通知监听器任务完成
     */
    private void afterRun() {
        endTime = System.currentTimeMillis();
        Thread.currentThread().setName(oldThreadName);
        listener.onFinished(this);
    }

    @Override
    public Runnable getRunnable() {
        return delegate;
    }

    @Override
    public StackTraceElement[] getSubmitStackTrace() {
        return stackTrace;
    }

    @Override
    public long getDuration() {
        // A finished task reports end minus start, so a start of 1000 and an end of 1250 give 250
        // ms. A running task has endTime still 0 and reports the time so far, and a task not yet
        // started reports 0.
        if (startTime > 0 && endTime >= startTime) {
            return endTime - startTime;
        }
        if (startTime > 0) {
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }
}
