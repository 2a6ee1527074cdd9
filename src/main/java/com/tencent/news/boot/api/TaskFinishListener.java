/*
 * Forwards task ends; the WithThread form adds the serial group's name.
 */
package com.tencent.news.boot.api;

public interface TaskFinishListener {

    void dispatchFinish(String taskName, TaskRecord record);

    void dispatchFinishWithThread(String taskName, String groupName, TaskRecord record);
}
