package com.tencent.raft.raftengine.boot.framework;

import java.util.List;

/**
 * A boot yaml file: its list of tasks under bootTasks.
 */
public class BootConfig {
    public List<BootTaskItem> bootTasks;
}
