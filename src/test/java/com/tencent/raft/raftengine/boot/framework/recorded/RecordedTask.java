package com.tencent.raft.raftengine.boot.framework.recorded;

import android.os.Looper;
import android.os.SystemClock;

import com.tencent.news.boot.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for a boot task of the yaml under the same name: records when and where it ran.
 */
public abstract class RecordedTask extends Task {
    public static final List<String> RUNS = new CopyOnWriteArrayList<>();

    protected RecordedTask(String name, boolean uiThread) {
        super(name, uiThread);
    }

    @Override
    public void run() {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        RUNS.add(getName() + (main ? "@main@" + SystemClock.uptimeMillis() : "@worker"));
    }
}
