package com.tencent.news.boot.api;

/**
 * One task run: its timing, or the error that ended it.
 */
public class TaskRecord {
    public final String name;
    public final boolean serial;
    /**
     * The serial group a child task ran in, or null.
     */
    public final String group;
    public final long startTime;
    public final long costTime;
    public final String errorMessage;
    public final Throwable error;

    TaskRecord(String name, boolean serial, String group, long startTime, long costTime,
               String errorMessage, Throwable error) {
        this.name = name;
        this.serial = serial;
        this.group = group;
        this.startTime = startTime;
        this.costTime = costTime;
        this.errorMessage = errorMessage;
        this.error = error;
    }

    @Override
    public String toString() {
        return "TaskRecord{" + name + (group != null ? " in " + group : "")
                + (error != null ? ", error=" + errorMessage : ", cost=" + costTime + "ms") + '}';
    }
}
