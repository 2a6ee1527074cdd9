package com.evrovan.work.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.work.impl.detail.view.ReactItemView;

public abstract class ActivityCopyrightBinding extends ViewDataBinding {
    public final QMUIAlphaImageButton btnBack;
    public final ReactItemView reactCopyright;

    /**
     * Argument order must match the casts in ActivityCopyrightBindingImpl.
     */
    protected ActivityCopyrightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       QMUIAlphaImageButton btnBack, ReactItemView reactCopyright) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.reactCopyright = reactCopyright;
    }
}
