/*
 * Records PermissionTask's runs under its yaml name, asking for the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class PermissionTask extends RecordedTask {
    public PermissionTask() {
        super("PermissionTask", true);
    }
}
