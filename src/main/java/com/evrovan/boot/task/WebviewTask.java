package com.evrovan.boot.task;

import com.tencent.news.boot.b_2;

/**
 * Boot task named WebviewTask, built with false; run does no work.
 */
public class WebviewTask extends b_2 {

    public WebviewTask() {
        super("WebviewTask", false);
    }

    @Override
    public void run() {
    }
}
