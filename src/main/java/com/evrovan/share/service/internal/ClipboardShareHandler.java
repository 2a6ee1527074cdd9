package com.evrovan.share.service.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.evrovan.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.evrovan.share.ShareResources;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.ShareType;
import com.evrovan.share.service.bean.VBShareContent;

import java.lang.ref.WeakReference;

/**
 * Copies a web share's link (the target url, which web content carries as its description) to the
 * clipboard as plain text and reports success.
 */
public class ClipboardShareHandler extends ShareCallbackDispatcher {

    public void copyLink(Context context, ShareTarget target, VBShareContent shareContent, ShareCallback shareCallback) {
        if (shareCallback != null) {
            this.listener = new WeakReference<>(shareCallback);
        }
        // Any content type other than Web throws, because only web content carries the URL copied
        // below.
        if (shareContent.getType()!= ShareType.Web) {
            throw new RuntimeException("copy href need shareContent is web");
        }
        // The clip is set through ClipboardMonitor rather than on the manager directly. The
        // success toast and the success callback always follow.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText(null, shareContent.getWebData().getDescription());
        // Set the clipboard's primary clip.
        ClipboardMonitor.setPrimaryClip(clipboard, clip);
        Toast.makeText(context, context.getString(ShareResources.StringResources.share_copy_success), Toast.LENGTH_SHORT).show();
        dispatchSuccess(target, shareContent);
    }
}
