package com.tencent.news.boot.api;

import android.os.SystemClock;

/**
 * Times the pipeline from its start to ready and makes a record of each task run.
 */
public class TaskMonitor {
    private volatile long startTime;
    private volatile long readyTime;

    public void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void markReady() {
        readyTime = SystemClock.elapsedRealtime();
    }

    /**
     * From start to ready, or to now while the pipeline still runs.
     */
    public long getElapsedTime() {
        return (readyTime > 0 ? readyTime : SystemClock.elapsedRealtime()) - startTime;
    }

    public TaskRecord record(String name, boolean serial, String group, long startTime, long costTime) {
        return new TaskRecord(name, serial, group, startTime, costTime, null, null);
    }

    public TaskRecord record(String name, boolean serial, String group, String message, Throwable t) {
        return new TaskRecord(name, serial, group, System.currentTimeMillis(), 0L, message, t);
    }
}
