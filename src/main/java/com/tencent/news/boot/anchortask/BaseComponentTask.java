/*
 * Named after its class; the inherited empty run() makes it a marker.
 */
package com.tencent.news.boot.anchortask;

public class BaseComponentTask extends PipelineAnchorTask {

    public BaseComponentTask() {
        super("BaseComponentTask");
    }
}
