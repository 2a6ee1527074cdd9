package com.tencent.rfix.lib.engine;

import android.content.Context;

import com.tencent.rfix.lib.listener.PatchListener;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An install engine: the patch tasks that setup adds, applied in that order, each known by its
 * name (the fixId of PatchEngine).
 */
public abstract class BaseInstallEngine implements PatchEngine {

    protected final Context context;
    private final Map<String, PatchTask> tasks = new LinkedHashMap<>();

    protected BaseInstallEngine(Context context) {
        this.context = context;
        setup();
    }

    /**
     * Adds the engine's tasks; the base adds none.
     */
    protected void setup() {
    }

    protected void addTask(PatchTask task) {
        tasks.put(task.getName(), task);
    }

    /**
     * Applies the patch file task by task into destPatchDir; stops at the first task that fails.
     */
    public boolean install(File patchFile, File destPatchDir, PatchListener listener) {
        for (PatchTask task : tasks.values()) {
            if (!task.apply(patchFile, destPatchDir, listener)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        tasks.clear();
        setup();
    }

    @Override
    public void remove(String fixId) {
        tasks.remove(fixId);
    }

    @Override
    public PatchTask getTask(String fixId) {
        return tasks.get(fixId);
    }
}
