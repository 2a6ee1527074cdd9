/*
 * Declares a binding for a layout made of a single fragment container view, with a base view model
 * variable that a subclass may set.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.page.BaseViewModel;

public abstract class ContainerBinding extends ViewDataBinding {
    protected BaseViewModel mViewModel;

    public final FragmentContainerView container;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
