package com.tencent.raft.raftengine.boot.framework.event;

import com.tencent.news.boot.Task;

/**
 * Boot timing event "Startup": BootManager starts it, and the tasks whose timing names it run after it.
 */
public class Startup extends Task {

    public Startup() {
        super("Startup");
    }

    @Override
    public void run() {
    }
}
