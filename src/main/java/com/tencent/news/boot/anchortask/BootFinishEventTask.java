package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.Task;

/**
 * The closing task that TaskManager.startBootFinishTask starts; the finish anchor waits for it.
 */
public class BootFinishEventTask extends Task {

    public BootFinishEventTask() {
        super("BootFinishEventTask");
    }

    @Override
    public void run() {
    }
}
