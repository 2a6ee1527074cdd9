package com.tencent.raft.raftengine.boot.framework;

/**
 * One task of a boot yaml file. task is the class name under the task package; timing is an
 * event name (Startup, AfterLogin, MainPage) or FrameworkInitTask; a negative delay keeps the
 * task's own.
 */
public class BootTaskItem {
    public String task;
    public String timing;
    public long delay = -1;
    public int priority;

    public String getTask() {
        return task;
    }

    public String getTiming() {
        return timing;
    }

    public long getDelay() {
        return delay;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "BootTaskItem{task=" + task + ", timing=" + timing + ", delay=" + delay
                + ", priority=" + priority + '}';
    }
}
