/*
 * A boot task named "PlayerTask" whose run() does nothing.
 */
package com.evrovan.boot.task;

import com.tencent.news.boot.Task;

public class PlayerTask extends Task {

    public PlayerTask() {
        super("PlayerTask");
    }

    @Override
    public void run() {
    }
}
