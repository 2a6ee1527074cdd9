/*
 * Copies a string to the system clipboard as a plain-text clip with no label. It gets the
 * clipboard service from the application context and sets the clip through ClipboardMonitor.
 */
package com.evrovan.work.impl.detail.corpus.copy;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.qmethod.pandoraex.monitor.ClipboardMonitor;

// 剪贴板的帮助类
public class ClipboardHelper {

    public static void copyText(String text){
        ClipboardManager clipboard = (ClipboardManager) AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        ClipboardMonitor.setPrimaryClip(clipboard, clip);
    }
}
