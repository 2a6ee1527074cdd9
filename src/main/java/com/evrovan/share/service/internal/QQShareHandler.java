/*
 * Shares to QQ by launching VBShareQQActivity with the content and target packed into intent
 * extras, after checking through the Tencent SDK that QQ is installed. A single lazily created
 * instance serves every caller, and its inherited listener field weakly holds the most recent
 * caller's callback. When QQ is missing, the failure goes out through dispatchFail with code -1001
 * and the same message shown in the toast.
 */
package com.evrovan.share.service.internal;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evrovan.share.ShareResources;
import com.evrovan.share.service.ShareSdk;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.VBShareContent;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;

public class QQShareHandler extends ShareCallbackDispatcher {

    private QQShareHandler() {
        // The tag labels the log lines written by the inherited dispatch methods.
        tag = "NXShare_" + "QQ_Manager";
    }

    public static QQShareHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final QQShareHandler INSTANCE = new QQShareHandler();
    }

    public boolean isQQInstalled() {
        // Builds a Tencent instance from ShareSdk's static app id and context on every call.
        return Tencent.createInstance(ShareSdk.qqAppId, ShareSdk.context).isQQInstalled(ShareSdk.context);
    }

    public void share(Context context, ShareTarget target, VBShareContent shareContent, ShareCallback shareListener) {
        if (shareListener != null) {
            // A null listener leaves the weak reference from an earlier call in place, so that
            // earlier callback can still receive this share's failure.
            this.listener = new WeakReference<>(shareListener);
        }
        if (!isQQInstalled()) {
            String toast = context.getString(ShareResources.StringResources.share_not_install_qq);
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            ShareParams params = new ShareParams();
            params.setErrorMessage(toast);
            params.setErrorCode(-1001);
            dispatchFail(target, shareContent, params);
            return;
        }
        Intent intent = new Intent(context, VBShareQQActivity.class);
        // Thumbnails are removed before the content goes into the intent, so the extras carry
        // none. This changes the caller's own content object.
        clearContentRefs(shareContent);
        // The content type and the target travel as enum names in strings, while the content
        // itself goes in SHARE_DATA.
        intent.putExtra("SHARE_DATA_TYPE", shareContent.getType().name());
        intent.putExtra("SHARE_DATA", shareContent);
        intent.putExtra("SHARE_TYPE", target.name());
        context.startActivity(intent);
    }

    private void clearContentRefs(VBShareContent shareContent) {
        if (shareContent == null) return;
        if (shareContent.getImageData() != null) {
            shareContent.getImageData().thumbnail = null;
        }
        if (shareContent.getWebData() != null) {
            shareContent.getWebData().thumbnail = null;
        }
    }


}
