package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.Task;
import com.tencent.news.boot.api.StartPointCallback;

/**
 * The first or the last task of the pipeline; it tells the callback that the pipeline starts or
 * is ready.
 */
public class StartPointAnchorTask extends Task {
    private final boolean isStart;
    private StartPointCallback callback;

    public StartPointAnchorTask(boolean isStart, String name) {
        super(name);
        this.isStart = isStart;
    }

    public void setCallback(StartPointCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (isStart) {
            callback.onStart();
        } else {
            callback.onReady();
        }
    }
}
