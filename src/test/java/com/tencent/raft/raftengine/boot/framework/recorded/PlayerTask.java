/*
 * Records PlayerTask's runs under its yaml name, asking for the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class PlayerTask extends RecordedTask {
    public PlayerTask() {
        super("PlayerTask", true);
    }
}
