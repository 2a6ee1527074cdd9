package com.tencent.raft.raftengine.boot.framework.event;

import com.tencent.news.boot.Task;

/**
 * Boot timing event "AfterLogin": BootManager starts it, and the tasks whose timing names it run after it.
 */
public class AfterLogin extends Task {

    public AfterLogin() {
        super("AfterLogin");
    }

    @Override
    public void run() {
    }
}
