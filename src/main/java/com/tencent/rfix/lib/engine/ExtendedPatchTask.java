package com.tencent.rfix.lib.engine;

/**
 *
 * 扩展补丁任务
 *
 */
public interface ExtendedPatchTask extends PatchTask {

    /**
     * 回调结果
     *
     * @param fixSucc ：修复成功
     * @param errType ：错误类型
     * @param msg     ：错误信息
     */
    void onResult(boolean fixSucc, int errType, String msg);

    /**
     * 结束回调
     */
    void onFinish();
}
