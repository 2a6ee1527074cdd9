/*
 * Callback pair for an extension: init receives an Android Context, and release takes no
 * arguments.
 */
package com.tencent.lu.extension.qqsdk.callback;

import android.content.Context;

public interface SdkLifecycleListener {

    void init(Context context);

    void release();
}
