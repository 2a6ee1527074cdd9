/*
 * Carries its class name as task name and runs no work.
 */
package com.tencent.news.boot.anchortask;

public class BusinessComponentTask extends PipelineAnchorTask {

    public BusinessComponentTask() {
        super("BusinessComponentTask");
    }
}
