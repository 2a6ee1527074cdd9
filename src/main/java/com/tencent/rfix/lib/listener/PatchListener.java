package com.tencent.rfix.lib.listener;

/**
 * Hears how a patch task applied a patch.
 */
public interface PatchListener {

    /**
     * @param success whether the task applied the patch
     * @param errType 0 on success, else the task's error type
     * @param msg     what happened
     */
    void onPatchResult(boolean success, int errType, String msg);
}
