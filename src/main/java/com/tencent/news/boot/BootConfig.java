/*
 * Holds process-wide static settings for the boot pipeline: the strict and rethrow flags, the
 * tracing flag, the task executor, the task monitor, an interceptor and a start timestamp.
 * TaskManager's constructor writes them. Task copies the executor and monitor when each task is
 * constructed, so values set later do not reach tasks already built. The run wrappers read the
 * flags and the interceptor each time a task runs.
 */
package com.tencent.news.boot;

import com.tencent.news.boot.api.TaskInterceptor;
import com.tencent.news.boot.api.TaskMonitor;

/**
 * 一小部分配置项
 */

public class BootConfig {

    /**
     * A task error is rethrown only when strictMode and rethrowErrors are both true; with either
     * one off, the run wrappers print the stack trace and carry on.
     */
    private static boolean strictMode;
    private static boolean rethrowErrors;

    private static boolean tracingEnabled;

    private static TaskExecutor taskExecutor;
    private static TaskMonitor taskMonitor;
    private static TaskInterceptor interceptor;

    private static long startTime;

    public static void setStartTime(long st){
        startTime = st;
    }

    public static long getStartTime(){
        return startTime;
    }

    public static void setTaskExecutor(TaskExecutor taskExecutor) {
        BootConfig.taskExecutor = taskExecutor;
    }

    public static void setTaskMonitor(TaskMonitor taskMonitor) {
        BootConfig.taskMonitor = taskMonitor;
    }

    public static TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    public static TaskMonitor getTaskMonitor() {
        return taskMonitor;
    }

    public static TaskInterceptor getInterceptor() {
        return interceptor;
    }

    public static void setStrictMode(boolean val) {
        strictMode = val;
    }

    public static boolean isStrictMode() {
        return strictMode;
    }

    public static void setRethrowErrors(boolean val) {
        rethrowErrors = val;
    }

    public static boolean isRethrowErrors() {
        return rethrowErrors;
    }

    public static boolean isTracingEnabled() {
        return tracingEnabled;
    }

    public static void setTracingEnabled(boolean tracingEnabled) {
        BootConfig.tracingEnabled = tracingEnabled;
    }
}
