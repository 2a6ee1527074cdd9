/*
 * Holds typed references to the six views of the upgrade dialog layout, so callers can reach them
 * without looking them up. A subclass constructor supplies the views once, and they are never
 * reassigned. Two are QMUI alpha text views, one is an image view and three are plain text views.
 */
package com.evrovan.wenziplus.upgrade.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public abstract class UpgradeDialogBinding extends ViewDataBinding {
    public final QMUIAlphaTextView btnCancelUpgrade;
    public final QMUIAlphaTextView btnConfirmUpgrade;
    public final ImageView ivUpgradeBg;
    public final TextView tvAppUpgradeTip;
    public final TextView tvAppVersionInfo;
    public final TextView tvAppVersionName;


    /**
     * _localFieldCount is passed straight to ViewDataBinding; the shown subclass passes 0, so no
     * observable fields are tracked.
     */
    protected UpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   QMUIAlphaTextView btnCancelUpgrade, QMUIAlphaTextView btnConfirmUpgrade,
                                   ImageView ivUpgradeBg, TextView tvAppUpgradeTip, TextView tvAppVersionInfo,
                                   TextView tvAppVersionName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancelUpgrade = btnCancelUpgrade;
        this.btnConfirmUpgrade = btnConfirmUpgrade;
        this.ivUpgradeBg = ivUpgradeBg;
        this.tvAppUpgradeTip = tvAppUpgradeTip;
        this.tvAppVersionInfo = tvAppVersionInfo;
        this.tvAppVersionName = tvAppVersionName;
    }
}
