/*
 * Base for the share handlers. It holds the caller's ShareCallback through a weak reference and
 * relays success, failure and cancel to it, logging each attempt under the subclass's tag. Each
 * dispatch method returns false without calling anything when no listener was ever set or the
 * callback has been collected.
 */
package com.evrovan.share.service.internal;

import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;

import java.lang.ref.WeakReference;

class ShareCallbackDispatcher {
    /**
     * Set by subclasses and passed to ShareLogger with every message.
     */
    String tag;

    /**
     * Subclasses replace this weak reference when a share call supplies a callback. A weak
     * reference does not keep the callback alive by itself.
     */
    WeakReference<ShareCallback> listener;

    /**
     * 回调成功
     *
     * @return true:shareListener callback; false:shareListener is null.
     */
    boolean dispatchSuccess(ShareTarget type, VBShareContent shareContent) {
        // A null target is logged with an empty name but is still passed to the callback.
        String name = type == null ? "" : type.name();
        if (listener == null) {
            log("onSuccess(), type:" + name + ", weakreference listener is null");
            return false;
        }
        ShareCallback shareListener = listener.get();
        if (shareListener == null) {
            log("onSuccess(), type:" + name + ", weakreference listener is released");
            return false;
        }
        log("onSuccess(), type:" + name + ", callback shareListener");
        shareListener.onSuccess(type, shareContent);
        return true;
    }

    /**
     * 回调失败
     *
     * @return true:shareListener callback; false:shareListener is null.
     */
    boolean dispatchFail(ShareTarget type, VBShareContent shareContent, ShareParams params) {
        String name = type == null ? "" : type.name();
        if (listener == null) {
            log("onFail(), type:" + name + ", weakreference listener is null");
            return false;
        }
        ShareCallback shareListener = listener.get();
        if (shareListener == null) {
            log("onFail(), type:" + name + ", weakreference listener is released");
            return false;
        }
        log("onFail(), type:" + name + ", callback shareListener");
        // A failure maps to the callback's onDispatch, carrying params such as an error code and
        // message.
        shareListener.onDispatch(type, shareContent, params);
        return true;
    }

    /**
     * 回调取消
     *
     * @return true:shareListener callback; false:shareListener is null.
     */
    boolean dispatchCancel(ShareTarget type, VBShareContent shareContent) {
        String name = type == null ? "" : type.name();
        if (listener == null) {
            log("onCancel(), type:" + name + ", weakreference listener is null");
            return false;
        }
        ShareCallback shareListener = listener.get();
        if (shareListener == null) {
            log("onCancel(), type:" + name + ", weakreference listener is released");
            return false;
        }
        log("onCancel(), type:" + name + ", callback shareListener");
        // A cancel is reported through the callback's onFailure, with no params.
        shareListener.onFailure(type, shareContent);
        return true;
    }

    /**
     * Goes through ShareLogger, which drops the message while no logger is set.
     */
    private void log(String msg) {
        ShareLogger.info(tag, msg);
    }

}
