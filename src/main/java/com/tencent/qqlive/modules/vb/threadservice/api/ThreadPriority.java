/*
 * Maps named levels to android.os.Process thread priorities, where a lower number means a higher
 * priority. TimedRunnable applies the value through Process.setThreadPriority before running a
 * task.
 */
package com.tencent.qqlive.modules.vb.threadservice.api;

/**
 * 枚举了用户可指定的线程优先级等级，数值为 android.os.Process 的线程优先级。
 */
public enum ThreadPriority {
    THREAD_PRIORITY_DEFAULT(0),
    THREAD_PRIORITY_LOWEST(19),
    THREAD_PRIORITY_BACKGROUND(10),
    THREAD_PRIORITY_FOREGROUND(-2),
    THREAD_PRIORITY_DISPLAY(-4),
    THREAD_PRIORITY_URGENT_DISPLAY(-8),
    THREAD_PRIORITY_VIDEO(-10),
    THREAD_PRIORITY_AUDIO(-16),
    THREAD_PRIORITY_URGENT_AUDIO(-19);

    private final int priority;

    ThreadPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
