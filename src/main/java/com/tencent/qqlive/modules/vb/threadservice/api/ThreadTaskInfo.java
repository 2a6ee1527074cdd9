package com.tencent.qqlive.modules.vb.threadservice.api;

/**
 * 封装了任务执行相关的详细信息，主要用于监控、调试与运行状态上报。
 */
public interface ThreadTaskInfo {

    /**
     * 获取任务本身（通常为提交线程池的 {@link Runnable} 实例）。
     *
     * @return 实际任务对象
     */
    Runnable getRunnable();

    /**
     * 获取任务提交时的调用堆栈。
     *
     * @return 任务入队时的堆栈信息数组
     */
    StackTraceElement[] getSubmitStackTrace();

    /**
     * 获取任务执行时长（毫秒）。
     * <p>若任务尚未执行或未完成，可返回 0 或执行中时间。</p>
     *
     * @return 任务执行耗时
     */
    long getDuration();
}
