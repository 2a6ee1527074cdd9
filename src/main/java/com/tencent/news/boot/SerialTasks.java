/*
 * Runs a group of child tasks one after another on whichever thread runs the group, instead of
 * scheduling each child through start(). run() wraps each child in a SerialTaskRunnable and calls
 * it directly, so a child begins only after the previous one has returned. The wrapper repeats
 * what Task's own runnable does: tracing, thread priority, state changes, the interceptor and
 * monitor recording. It reports completion to the group's finish listeners under the group name,
 * not through the child's notifyFinished, so the child's own successors are not started by it.
 */
package com.tencent.news.boot;

import android.os.Process;
import android.os.SystemClock;
import android.os.Trace;

import com.tencent.news.boot.api.TaskFinishListener;
import com.tencent.news.boot.api.TaskInterceptor;
import com.tencent.news.boot.api.TaskMonitor;
import com.tencent.news.boot.api.TaskRecord;
import com.tencent.news.boot.util.BootLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组同步执行的任务
 */

public class SerialTasks extends Task{

    /**
     * Children run in this list's order, from index 0 upward.
     */
    List<Task> tasks = new ArrayList<>();

    public SerialTasks(String name, boolean uiThread) {
        super(name, uiThread);
        // Marks the group so that Task.recordTime and recordError pass true as the serial flag
        // when the group itself is recorded.
        setSerialTask(true);
    }

    @Override
    public void run() {
        BootLogger.log("==BOOT==", "serialTasks: %s begin, in thread: %s",
                getName(), Thread.currentThread().getName());

        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            // Each wrapper gets the group's current listener list and monitor. When the group runs
            // through InternalRunnable, its listeners are still present here, because
            // notifyFinished clears them only after run() returns.
            SerialTaskRunnable serialTaskRunnable = new SerialTaskRunnable(getName(), task, mTaskFinishListeners, mTaskMonitor);
            // Called synchronously, so a child that rethrows under strict mode stops the loop and
            // the remaining children are skipped; otherwise its error is recorded and the loop
            // moves on.
            serialTaskRunnable.run();
        }
    }

    /**
     * 包装task，task仍然用原来的线程执行，不切换线程之后，需要把监听，优先级等内容都处理好
     */
    private static class SerialTaskRunnable implements Runnable {

        private Task task;
        private String name;
        private TaskMonitor monitor;
        private List<TaskFinishListener> listeners;

        public SerialTaskRunnable(String name, Task task, List<TaskFinishListener> listeners, TaskMonitor monitor) {
            this.name = name;
            this.task = task;
            this.monitor = monitor;
            this.listeners = listeners;
        }

        @Override
        public void run() {
            boolean isTracingEnabled = BootConfig.isTracingEnabled();
            if (isTracingEnabled) {
                Trace.beginSection(task.getName());
            }

            TaskRecord record = null;
            try {
                // 修改线程优先级为任务优先级
                Process.setThreadPriority(task.getThreadPriority());

                long startTime = System.currentTimeMillis();
                long start = SystemClock.elapsedRealtime();
                // start() is never called on a child, so it goes straight to RUNNING here without
                // passing through WAIT.
                task.switchState(Task.STATE_RUNNING);

                TaskInterceptor interceptor = BootConfig.getInterceptor();
                if(interceptor != null){
                    if(!interceptor.intercept(task)){
                        interceptor.beforeRun(task);
                        task.run();
                        interceptor.afterRun(task);
                    }
                }else {
                    task.run();
                }

                // Reached even when the interceptor skipped the child, so an intercepted child
                // still counts as finished and gets a timing record.
                task.switchState(Task.STATE_FINISHED);
                long elapsed = SystemClock.elapsedRealtime() - start;

                record = recordTime(task.getName(), name, startTime, elapsed);
            } catch (Throwable e) {
                // On an exception the child stays in RUNNING, because the switch to FINISHED above
                // is skipped.
                record = recordError(task.getName(), name, e.getMessage(), e);
                if (BootConfig.isStrictMode() && BootConfig.isRethrowErrors()) {
                    throw e;
                }
                e.printStackTrace();
            } finally {
                // Runs even when the error is rethrown. recycle then drops the child's own
                // successors and listeners without notifying them.
                dispatchFinish(record);
                task.recycle();
            }
            if (isTracingEnabled) {
                Trace.endSection();
            }

        }

        protected void dispatchFinish(TaskRecord record) {
            // Calls dispatchFinishWithThread on the group's listeners, passing the child's name
            // and the group's name; record is null when no monitor is set.
            if(!listeners.isEmpty()) {
                for (TaskFinishListener listener : listeners) {
                    listener.dispatchFinishWithThread(task.getName(), name, record);
                }
            }
        }


        protected TaskRecord recordTime(String name, String groupName, long startTime, long costTime){
            // The serial flag is always false here. The child is recorded as a plain task with the
            // group name attached, while the group's own record carries the flag.
            return monitor != null ? monitor.record(name, false, groupName, startTime, costTime) : null;
        }

        protected TaskRecord recordError(String name,  String groupName, String message, Throwable throwable){
            return monitor != null ? monitor.record(name, false, groupName, message, throwable) : null;
        }
    }
}
