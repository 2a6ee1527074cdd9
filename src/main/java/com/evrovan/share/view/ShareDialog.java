/*
 * Shows a SharePanel in a full-width dialog anchored to the bottom of the screen; callers fill it
 * through setParameter after construction.
 */
package com.evrovan.share.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.evrovan.share.ShareResources;

public class ShareDialog extends Dialog {

    private SharePanel mPanel;

    public ShareDialog(Context context) {
        this(context, ShareResources.style.Theme_WENZI_DIALOG2);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must come before setContentView, since the framework rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ShareResources.layout.share_view_dialog);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // A click that reaches the decor view, meaning one the panel did not take, dismisses
            // the dialog.
            window.getDecorView().setOnClickListener(v -> dismiss());
        }

        mPanel = findViewById(ShareResources.id.share_panel);
    }

    public void setParameter(Context context, ShareDialogParams dialogParams) {
        mPanel.bind(context, dialogParams);
    }
}
