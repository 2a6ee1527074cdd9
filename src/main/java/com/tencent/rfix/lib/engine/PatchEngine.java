/*
 * Patch engine operations keyed by fix id, plus a reset.
 */
package com.tencent.rfix.lib.engine;

/**
 *
 * 补丁引擎
 *
 */
public interface PatchEngine {

    void reset();

    void remove(String fixId);

    PatchTask getTask(String fixId);

}
