/*
 * Holds typed references to the PicHotTerrier dialog's two image buttons, its ReactItemView and
 * its ConstraintLayout root, all fixed at construction. Here the root layout is a public base
 * class field rather than private to the implementation.
 */
package com.evrovan.work.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.work.impl.detail.view.ReactItemView;

public abstract class PicHotTerrierDialogViewBinding extends ViewDataBinding {
    public final QMUIAlphaImageButton closeButton;
    public final ReactItemView picView;
    public final ConstraintLayout rootLayout;
    public final QMUIAlphaImageButton jumpDetailButton;


    protected PicHotTerrierDialogViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             QMUIAlphaImageButton closeButton, ReactItemView picView,
                                             ConstraintLayout rootLayout,
                                             QMUIAlphaImageButton jumpDetailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.picView = picView;
        this.rootLayout = rootLayout;
        this.jumpDetailButton = jumpDetailButton;
    }
}
