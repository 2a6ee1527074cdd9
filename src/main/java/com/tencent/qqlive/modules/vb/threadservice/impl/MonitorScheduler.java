/*
 * Sits between the thread pools and a ThreadTaskMonitor. Queue changes and finished tasks are
 * forwarded only when monitoring is enabled, and startMonitoring schedules a check of running
 * tasks once a minute. A null monitor is replaced by DefaultThreadMonitor, so the monitor field is
 * never null.
 */
package com.tencent.qqlive.modules.vb.threadservice.impl;

import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskInfo;
import com.tencent.qqlive.modules.vb.threadservice.api.ThreadTaskMonitor;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class MonitorScheduler {

    /**
     * Created for every instance, even a disabled one; the periodic check runs on its single
     * thread.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final boolean enabled;
    private final ThreadTaskMonitor monitor;

    public MonitorScheduler(boolean enabled, ThreadTaskMonitor monitor) {
        this.enabled = enabled;
        if (monitor != null) {
            this.monitor = monitor;
        } else {
            this.monitor = new DefaultThreadMonitor();
        }
    }

    public void monitorQueue(List<ThreadTaskInfo> executingTaskList,
                             List<ThreadTaskInfo> waitingTaskList) {
        if (enabled) {
            monitor.onTasksChanged(executingTaskList, waitingTaskList);
        }
    }

    public void monitorExecuted(ThreadTaskInfo threadTaskInfo) {
        if (enabled) {
            monitor.onTaskFinished(threadTaskInfo);
        }
    }

    public ScheduledFuture<?> startMonitoring(TaskSnapshotProvider taskProvider) {
        if (enabled) {
            // The first check comes after one minute, then one every minute. When disabled the
            // method returns null, so callers must handle a null future.
            return scheduler.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The snapshot is taken at each tick, so the monitor sees the tasks
                            // running at that moment.
                            monitor.onRunningTasksChecked(taskProvider.getTasks());
                        }
                    }, 1, 1, TimeUnit.MINUTES);
        }
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public interface TaskSnapshotProvider {
        List<ThreadTaskInfo> getTasks();
    }
}
