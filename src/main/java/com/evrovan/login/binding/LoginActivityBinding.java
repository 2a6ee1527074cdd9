/*
 * Declares the binding for the login activity layout, exposing the fragment container and holding
 * the activity's view model.
 */
package com.evrovan.login.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.evrovan.login.viewmodel.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {

    public final FrameLayout container;

    protected LoginViewModel viewModel;

    protected LoginActivityBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
