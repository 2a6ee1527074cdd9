/*
 * Records CommonTask's runs under its yaml name, asking for the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class CommonTask extends RecordedTask {
    public CommonTask() {
        super("CommonTask", true);
    }
}
