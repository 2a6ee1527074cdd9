/*
 * Binds the login activity layout, whose only view is the root FrameLayout used as the fragment
 * container. Nothing in the layout reads the view model, so executeBindings() only clears
 * dirtyFlags.
 */
package com.evrovan.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.login.viewmodel.LoginViewModel;

public class LoginActivityBindingImpl extends LoginActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The initial -1 reports pending bindings until the first executeBindings() resets it.
     */
    private long dirtyFlags = -1;

    public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: no LiveData is observed; slot 0 is the container itself.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting a nonzero value keeps hasPendingBindings() true until the next rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts the loginViewModel variable, which LoginActivity reports as its variable id.
        if (com.evrovan.login.BR.loginViewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The view model is stored without marking anything dirty, since no expression depends on it.
     */
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into views, so the pass only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
