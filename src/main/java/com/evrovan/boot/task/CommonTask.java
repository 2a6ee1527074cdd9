package com.evrovan.boot.task;

import com.tencent.news.boot.b_2;

/**
 * Boot task named CommonTask whose run step does no work.
 */
public class CommonTask extends b_2 {

    public CommonTask() {
        super("CommonTask");
    }

    @Override
    public void run() {
    }
}
