/*
 * A named marker task whose inherited run() does nothing at all.
 */
package com.tencent.news.boot.anchortask;

public class BaseLibraryTask extends PipelineAnchorTask {

    public BaseLibraryTask() {
        super("BaseLibraryTask");
    }
}
