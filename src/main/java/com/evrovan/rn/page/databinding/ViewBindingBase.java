/*
 * Abstract pass-through to ViewDataBinding that AppLaucherActivityBinding extends, adding no
 * fields or behavior.
 */
package com.evrovan.rn.page.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {
    protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
