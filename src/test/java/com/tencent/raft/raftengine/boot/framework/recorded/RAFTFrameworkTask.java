/*
 * Records RAFTFrameworkTask's runs under its yaml name, asking for the UI thread.
 */
package com.tencent.raft.raftengine.boot.framework.recorded;

public class RAFTFrameworkTask extends RecordedTask {
    public RAFTFrameworkTask() {
        super("RAFTFrameworkTask", true);
    }
}
