package com.tencent.qqlive.modules.vb.threadservice.api;

import java.util.List;

/**
 * 线程任务监控接口，提供对线程池中任务状态的监控能力。
 */
public interface ThreadTaskMonitor {

    /**
     * 当待执行与正在执行的任务列表发生变化时调用此回调。
     *
     * @param runningTasks 当前正在被线程执行的任务列表
     * @param pendingTasks 当前等待执行的任务
     */
    void onTasksChanged(List<ThreadTaskInfo> runningTasks, List<ThreadTaskInfo> pendingTasks);

    /**
     * 当某个任务执行完成时回调。
     *
     * @param task 已完成的任务信息
     */
    void onTaskFinished(ThreadTaskInfo task);

    /**
     * 定时检查正在执行的任务时回调（每分钟一次）。
     *
     * @param runningTasks 当前正在被线程执行的任务列表
     */
    void onRunningTasksChecked(List<ThreadTaskInfo> runningTasks);
}
