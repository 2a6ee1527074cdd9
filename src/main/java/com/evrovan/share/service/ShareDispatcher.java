/*
 * Routes each share request to the handler for its target: QQ targets to the QQ handler, WeChat
 * targets to the WeChat manager, DOWNLOAD to the picture-download handler's saveImage and COPY to
 * the clipboard handler's copyLink. One dispatcher exists per process, built on the first
 * getInstance call, and it keeps its handlers for its lifetime.
 */
package com.evrovan.share.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;
import com.evrovan.share.service.internal.ClipboardShareHandler;
import com.evrovan.share.service.internal.PicDownloadShareHandler;
import com.evrovan.share.service.internal.QQShareHandler;
import com.evrovan.share.service.internal.WeChatShareManager;

/**
 * 分享中心
 */
public class ShareDispatcher {

    private QQShareHandler qqHandler;

    private WeChatShareManager weChatHandler;
    private PicDownloadShareHandler downloadHandler;
    private ClipboardShareHandler copyHandler;


    private ShareDispatcher() {
        // The QQ handler comes from its own getInstance, while the other three are created here
        // for this dispatcher.
        this.qqHandler = QQShareHandler.getInstance();
        this.weChatHandler = new WeChatShareManager();
        this.downloadHandler = new PicDownloadShareHandler();
        this.copyHandler = new ClipboardShareHandler();
    }

    /**
     * The JVM initializes this holder class on first access, so INSTANCE is built lazily and only
     * once, without explicit locking.
     */
    private static class SingletonHolder {
        private static final ShareDispatcher INSTANCE = new ShareDispatcher();
    }

    public static ShareDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A target that matches no branch, such as SinaMicroBlog or null, reaches no handler, and the
     * callback is never called.
     */
    public void share(ShareTarget target, VBShareContent content, ShareCallback callback, Context context) {
        if (ShareTarget.isQqTarget(target)) {
            qqHandler.share(context, target, content, callback);
        } else if (ShareTarget.isWeChatTarget(target)) {
            weChatHandler.share(context, target, content, callback);
        } else if (ShareTarget.DOWNLOAD == target) {
            downloadHandler.saveImage(context, target, content, callback);
        } else if (ShareTarget.COPY == target) {
            copyHandler.copyLink(context, target, content, callback);
        }
    }


    /**
     * Only weChatHandler receives activity results (WeChat's answers through WXEntryActivity);
     * the other handlers get nothing from here.
     */
    public void onActivityResult(Activity activity, Intent data) {
        weChatHandler.handleIntent2(activity, data);
    }


}
