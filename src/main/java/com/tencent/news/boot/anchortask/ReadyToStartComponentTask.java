/*
 * A no-op task identified solely by the name given to super.
 */
package com.tencent.news.boot.anchortask;

public class ReadyToStartComponentTask extends PipelineAnchorTask {

    public ReadyToStartComponentTask() {
        super("ReadyToStartComponentTask");
    }
}
