package com.tencent.news.boot.api;

/**
 * Hears the boot pipeline: its start, each task's end and the moment every task has finished.
 */
public interface PipelineListener {

    void onStart();

    void onReady();

    void onFinish(String taskName, TaskRecord record);

    /**
     * A task run inside a serial group; groupName is the group's name.
     */
    void onFinishWithThread(String taskName, String groupName, TaskRecord record);
}
