/*
 * Records WebviewTask's runs under its yaml name, without the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class WebviewTask extends RecordedTask {
    public WebviewTask() {
        super("WebviewTask", false);
    }
}
