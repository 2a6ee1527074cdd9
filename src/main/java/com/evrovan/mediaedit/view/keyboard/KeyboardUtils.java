/*
 * Focuses the given view and asks the input method manager to show the soft keyboard for it, doing
 * nothing when that service is unavailable.
 */
package com.evrovan.mediaedit.view.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showKeyboard(final View inputView) {
        final Context context = inputView.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        inputView.requestFocus();
        imm.showSoftInput(inputView, 0);
    }

}
