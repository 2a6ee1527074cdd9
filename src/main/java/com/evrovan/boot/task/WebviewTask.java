/*
 * A boot task named "WebviewTask" whose run() does nothing; its constructor also passes false to
 * Task.
 */
package com.evrovan.boot.task;

import com.tencent.news.boot.Task;

public class WebviewTask extends Task {

    public WebviewTask() {
        super("WebviewTask", false);
    }

    @Override
    public void run() {
    }
}
