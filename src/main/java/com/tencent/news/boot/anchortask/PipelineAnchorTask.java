package com.tencent.news.boot.anchortask;

import com.tencent.news.boot.Task;

/**
 * A fixed point of the boot pipeline: it does no work, and tasks hang on it to run after it.
 */
public abstract class PipelineAnchorTask extends Task {

    protected PipelineAnchorTask(String name) {
        super(name);
    }

    @Override
    public void run() {
    }
}
