/*
 * Gives typed access to three QMUI alpha text views of the change-public dialog, set once by the
 * subclass constructor. The implementation maps slots in a different order from these parameters,
 * so each field is assigned by name.
 */
package com.evrovan.work.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public abstract class ChangePublicDialogBinding extends ViewDataBinding {
    public final QMUIAlphaTextView titleView;
    public final QMUIAlphaTextView confirmButton;
    public final QMUIAlphaTextView cancelButton;


    protected ChangePublicDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        QMUIAlphaTextView titleView, QMUIAlphaTextView confirmButton,
                                        QMUIAlphaTextView cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
