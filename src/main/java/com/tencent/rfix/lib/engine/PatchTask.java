package com.tencent.rfix.lib.engine;

import com.tencent.rfix.lib.listener.PatchListener;

import java.io.File;

/**
 *
 * 补丁任务
 *
 */
public interface PatchTask {
    /**
     * @return 任务名称
     */
    String getName();

    /**
     * 将补丁文件应用到目标目录
     *
     * @param patchFile    补丁文件
     * @param destPatchDir 目标目录
     * @param listener     回调
     */
    boolean apply(File patchFile, File destPatchDir, PatchListener listener);
}
