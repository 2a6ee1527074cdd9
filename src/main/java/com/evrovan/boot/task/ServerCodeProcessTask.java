/*
 * Installs a network error handler that shows a logout tip dialog the user cannot cancel. Pressing
 * its button dismisses the dialog, clears the login session and shows a toast. The dialog and the
 * Context it was built over are kept in two fields. Repeated errors over the same Context reuse
 * one dialog, while a different Context gets a new dialog.
 */
package com.evrovan.boot.task;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evrovan.boot.AppResources;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lifecycle.monitor.AppLifecycleMonitor;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.client.ErrorHandler;
import com.evrovan.okhttp.client.NetworkErrorManager;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.view.ToastHelper;
import com.tencent.news.boot.Task;
import com.tencent.raft.raftframework.RAFT;

public class ServerCodeProcessTask extends Task {

    /**
     * Created on first use and again when an error comes over another Context; it stays bound to
     * the Context it was created over.
     */
    private Dialog dialog;

    /**
     * Holds the Context the current dialog was built over. It is compared by reference, not
     * equals, to decide whether the dialog can be reused.
     */
    private Context dialogHost;

    public ServerCodeProcessTask() {
        super("ServerCodeProcessTask");
    }

    @Override
    public void run() {
        NetworkErrorManager.getInstance().setHandler(new ErrorHandler() {
            @Override
            public void handle(Context context) {
                // A request made without a Context shows the dialog over the activity on screen;
                // with neither, no dialog is shown.
                Context host = context != null ? context : AppLifecycleMonitor.INSTANCE.getTopActivity();
                if(host != null){
                    showLogoutDialog(host);
                }
            }
        });
    }


    private void showLogoutDialog(Context context){
        // Dismissing first keeps at most one of these dialogs on screen, even when a new one is
        // about to be built for another Context.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Example: two errors over activity A reuse one dialog; an error over activity B builds a
        // new dialog over B and sets dialogHost to B.
        if (dialog == null || dialogHost != context) {
            dialogHost = context;
            dialog = DialogBuilder.create()
                    .setNegativeButton(AppContext.getContext().getResources()
                            .getString(AppResources.Strings.know),
                            this::onDialogConfirmed)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .createTitledDialog(context, AppContext.getContext().getResources()
                                    .getString(AppResources.Strings.ui_logout_tip),
                            AppContext.getContext().getResources()
                                    .getString(AppResources.Strings.kind_tips));
        }

        dialog.show();
    }

    private void onDialogConfirmed(View view) {
        // The dialog field is not cleared, so a later error over the same Context shows this same
        // dialog again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Clearing the session happens after the dialog closes and before the toast appears.
        RAFT.get(ILoginService.class).clearSession();
        ToastHelper.getInstance()
                .setText(AppContext.getContext().getResources()
                        .getString(AppResources.Strings.delete_success))
                .show();
    }
}
