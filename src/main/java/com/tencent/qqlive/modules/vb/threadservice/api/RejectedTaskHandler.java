package com.tencent.qqlive.modules.vb.threadservice.api;

import java.util.concurrent.ExecutorService;

/**
 * 任务提交被拒绝的回调接口。
 */
public interface RejectedTaskHandler {
    /**
     * 当线程池无法执行新提交的任务时触发的回调。
     *
     * @param r 被拒绝执行的任务对象
     * @param executor 触发拒绝的线程池实例
     */
    void onRejected(Runnable r, ExecutorService executor);
}
