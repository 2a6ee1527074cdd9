/*
 * Provides shared dialogs and helpers for the login pages built on BaseFragment. Subclasses call
 * createLoadingDialog and createBindDialog during setup, then show or dismiss the protected dialog
 * fields themselves. The bind dialog's two buttons either finish the activity or call
 * onPhoneChangeRequested, which does nothing here and is overridden by pages that switch to phone
 * entry.
 */
package com.evrovan.login.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evrovan.login.LoginResources;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.dialog.LoadingDialogView;

/**
 * 登录基础Fragment
 */

public abstract class BaseLoginFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    /**
     * Both stay null until the matching create method runs, so callers check for null before
     * showing them.
     */
    protected Dialog loadingDialog;
    protected Dialog bindDialog;

    /**
     * 页面来源
     */
    protected String source;

    /**
     * 创建加载中弹窗
     */
    protected void createLoadingDialog(int type) {
        LoadingDialogView loadingView = new LoadingDialogView(getContext());
        // Type 1 picks the login text, 2 the bind text, and any other value the logout text.
        String loadingText;
        if (type == 1) {
            loadingText = getString(LoginResources.StringRes.login_frame_login_loading);
        } else if (type == 2) {
            loadingText = getString(LoginResources.StringRes.login_frame_bind_loading);
        } else {
            loadingText = getString(LoginResources.StringRes.login_frame_logout_loading);
        }
        loadingView.setLoadingText(loadingText);
        loadingDialog = DialogBuilder.create()
                .setAnimStyle(LoginResources.StyleRes.Theme_WENZI_DIALOG2)
                .setHeight(-1)
                .setCanceledOnTouchOutside(false)
                .setGravity(Gravity.CENTER)
                .setContentView(loadingView)
                .createDialog(getContext());
    }

    /**
     * 关闭Activity
     */
    protected void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 更换手机号提示弹窗
     */
    protected void createBindDialog() {
        // Builds the dialog only once; later calls keep the existing one.
        if (bindDialog == null) {
            bindDialog = DialogBuilder.create()
                    .setPositiveButton(getString(LoginResources.StringRes.login_frame_bind_phone_exit_bind), this::onDialogExitClick)
                    .setNegativeButton(getString(LoginResources.StringRes.login_frame_bind_phone_change), this::onDialogChangeClick)
                    .createMessageDialog(getContext(), getString(LoginResources.StringRes.login_frame_bind_phone_has_bind));
        }
    }

    private void onDialogExitClick(View view) {
        // Dismisses only a dialog that is showing, then finishes the activity in either case.
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        finishActivity();
    }

    private void onDialogChangeClick(View view) {
        if (bindDialog != null && bindDialog.isShowing()) {
            bindDialog.dismiss();
        }
        // Subclasses decide what a phone change means; the base method is empty.
        onPhoneChangeRequested();
    }

    /**
     * 更换手机号
     */
    public void onPhoneChangeRequested() {

    }
}
