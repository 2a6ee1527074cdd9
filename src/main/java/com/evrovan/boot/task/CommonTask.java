/*
 * A boot task named "CommonTask" whose run() does nothing.
 */
package com.evrovan.boot.task;

import com.tencent.news.boot.Task;

public class CommonTask extends Task {

    public CommonTask() {
        super("CommonTask");
    }

    @Override
    public void run() {
    }
}
