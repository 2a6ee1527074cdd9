/*
 * Shows an upgrade prompt when the upgrade service reports a strategy. onReceiveStrategy filters
 * the strategy, then posts to the main thread. There, showDialog builds the dialog on first use,
 * records the reminder and shows it, and the view's confirm and cancel buttons both end in a
 * dismiss.
 */
package com.evrovan.wenziplus.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.dialog.DialogBuilder;
import com.tencent.upgrade.api.UpgradeCallback;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.handler.UpgradeManager;

public class UpgradeDialogController implements UpgradeCallback {

    private Context context;
    private Dialog dialog;
    private Handler handler;

    public UpgradeDialogController(Context context) {
        this.context = context;
        // Bound to the main looper, so the dialog is created and shown on the main thread whatever
        // thread delivers the callback.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onReceiveStrategy(UpgradeStrategy upgradeStrategy) {
        // Only remind type 1 is shown, and only when UpgradeManager.shouldRemind accepts the
        // strategy.
        if (upgradeStrategy != null && upgradeStrategy.getRemindType() == 1) {
            if (UpgradeManager.getInstance().shouldRemind(upgradeStrategy)) {
                handler.post(() -> {
                    showDialog(upgradeStrategy);
                });
            }
        }
    }

    @Override
    public void onNoStrategy() {

    }

    private void showDialog(UpgradeStrategy upgradeStrategy) {
        // Hides an already visible dialog before it is shown again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is built only once; later strategies reuse it, and its view stays bound to
        // the strategy given on the first build.
        if (dialog == null) {
            buildDialog(upgradeStrategy);
        }
        // The reminder is recorded before showing, on every call that reaches this line.
        UpgradeManager.getInstance().recordRemind();
        dialog.show();
    }

    private void buildDialog(UpgradeStrategy upgradeStrategy) {
        UpgradeView view = new UpgradeView(context);
        view.bind(upgradeStrategy, this::dismissOnConfirm, this::dismissOnCancel);
        // Touches outside do not close the dialog; the view's buttons call the dismiss methods
        // below.
        dialog = DialogBuilder
                .create()
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setPadding(
                        DensityUtil.dp2px(context, 30f),
                        0,
                        DensityUtil.dp2px(context, 30f),
                        0)
                .setContentView(view)
                .createDialog(context);
    }

    private void dismissOnConfirm(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void dismissOnCancel(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFail(int event, String s) {

    }
}
