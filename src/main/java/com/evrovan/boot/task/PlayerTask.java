package com.evrovan.boot.task;

import com.tencent.news.boot.b_2;

/**
 * Boot task named PlayerTask whose run step does no work.
 */
public class PlayerTask extends b_2 {

    public PlayerTask() {
        super("PlayerTask");
    }

    @Override
    public void run() {
    }
}
