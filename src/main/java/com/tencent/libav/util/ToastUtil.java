/*
 * Shows short toasts through ToastBuilder, from either a string or a string resource id.
 */
package com.tencent.libav.util;

import android.app.Activity;
import android.widget.Toast;

import com.evrovan.page.toast.ToastBuilder;

public class ToastUtil {

    public static void showToast(Activity activity, String text) {
        ToastBuilder.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Activity activity, int textResId) {
        ToastBuilder.makeText(activity, textResId, Toast.LENGTH_SHORT).show();
    }
}
