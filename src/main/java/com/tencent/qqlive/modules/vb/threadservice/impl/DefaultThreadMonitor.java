/*
 * Logs diagnostics for thread pools: a warning when the waiting queue grows past a limit, and the
 * runnable, runtime and submission stack of any task whose duration passes five seconds.
 * MonitorScheduler calls the three callbacks: onTasksChanged when the queue changes,
 * onTaskFinished after a task ends, and onRunningTasksChecked on a periodic check. All three share
 * the thresholds and the stack formatter.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskMonitor;

import java.util.List;

class DefaultThreadMonitor implements ThreadTaskMonitor {

    /**
     * This limit grows over time. It starts at twice the processor count and doubles after each
     * queue warning, so on 8 cores the first warning needs 17 waiting tasks and the next needs 33.
     */
    private int queueSizeThreshold;
    /**
     * Both time limits are 5000 and are compared with getDuration(), which the log text reports in
     * milliseconds.
     */
    private long executingTimeThreshold;
    private long executedTimeThreshold;

    public DefaultThreadMonitor() {
        queueSizeThreshold = Runtime.getRuntime().availableProcessors() * 2;
        executingTimeThreshold = 5 * 1000L;
        executedTimeThreshold = 5 * 1000L;
    }

    @Override
    public void onTasksChanged(List<ThreadTaskInfo> executingTaskList,
                                   List<ThreadTaskInfo> waitingTaskList) {
        int queueSize = waitingTaskList.size();
        if (queueSize > queueSizeThreshold) {
            ThreadLogger.log("ThreadMonitor", "work queue size (" + queueSize + ") is too long!");
            // Long-running executing tasks are listed here only when the queue is oversized;
            // onRunningTasksChecked runs the same check without the queue condition.
            for (ThreadTaskInfo taskInfo : executingTaskList) {
                long duration = taskInfo.getDuration();
                if (duration > executingTimeThreshold) {
                    ThreadLogger.log("ThreadMonitor", "executing runnable = " +
                            taskInfo.getRunnable().toString() + ", runtime = " + duration + "ms");
                    ThreadLogger.log("ThreadMonitor", "stack : " + formatStack(taskInfo.getSubmitStackTrace()));
                }
            }
            // Raising the limit stops the same backlog from logging on every change, and nothing
            // here lowers it again.
            queueSizeThreshold = queueSizeThreshold * 2;
        }
    }

    @Override
    public void onTaskFinished(ThreadTaskInfo threadTaskInfo) {
        long duration = threadTaskInfo.getDuration();
        if (duration > executedTimeThreshold) {
            ThreadLogger.log("ThreadMonitor", "executed runnable = " +
                    threadTaskInfo.getRunnable().toString() + ", runtime = " + duration + "ms");
            ThreadLogger.log("ThreadMonitor", "stack : " +
                    formatStack(threadTaskInfo.getSubmitStackTrace()));
        }
    }

    @Override
    public void onRunningTasksChecked(List<ThreadTaskInfo> executingTaskList) {
        for (ThreadTaskInfo taskInfo : executingTaskList) {
            long duration = taskInfo.getDuration();
            if (duration > executingTimeThreshold) {
                ThreadLogger.log("ThreadMonitor", "executing runnable = " + taskInfo.getRunnable().toString() +
                        ", runtime = " + duration + "ms");
                ThreadLogger.log("ThreadMonitor", "stack : " + formatStack(taskInfo.getSubmitStackTrace()));
            }
        }
    }

    private String formatStack(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n");
        int count = 0;
        // The first four frames are dropped, so a trace of four or fewer elements yields just the
        // leading newline.
        for (StackTraceElement element : elements) {
            count++;
            if (count <= 4) {
                continue;
            }
            sb.append("    at ");
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
