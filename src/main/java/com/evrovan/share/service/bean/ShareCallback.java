/*
 * Reports share progress per target. onStart has an empty default body so implementers may skip
 * it, while onSuccess, onDispatch and onFailure must each be implemented.
 */
package com.evrovan.share.service.bean;

public interface ShareCallback {
    /**
     * 开始分享前
     */
    default void onStart(ShareTarget target) {

    }

    /**
     * 分享成功
     */
    void onSuccess(ShareTarget target, VBShareContent content);

    /**
     * 带参数的分享回调
     */
    void onDispatch(ShareTarget target, VBShareContent content, ShareParams param);

    /**
     * 分享失败
     */
    void onFailure(ShareTarget target, VBShareContent content);
}
