package com.tencent.raft.raftengine.boot.framework.event;

import com.tencent.news.boot.Task;

/**
 * Boot timing event "MainPage": BootManager starts it, and the tasks whose timing names it run after it.
 */
public class MainPage extends Task {

    public MainPage() {
        super("MainPage");
    }

    @Override
    public void run() {
    }
}
