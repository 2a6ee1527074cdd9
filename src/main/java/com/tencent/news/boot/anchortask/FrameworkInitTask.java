/*
 * Its only content is the task name passed to the anchor constructor.
 */
package com.tencent.news.boot.anchortask;

public class FrameworkInitTask extends PipelineAnchorTask {

    public FrameworkInitTask() {
        super("FrameworkInitTask");
    }
}
