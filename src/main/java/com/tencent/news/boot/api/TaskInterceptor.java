package com.tencent.news.boot.api;

import com.tencent.news.boot.Task;

/**
 * intercept returning true skips the task body; otherwise beforeRun and afterRun wrap it.
 */
public interface TaskInterceptor {

    boolean intercept(Task task);

    void beforeRun(Task task);

    void afterRun(Task task);
}
