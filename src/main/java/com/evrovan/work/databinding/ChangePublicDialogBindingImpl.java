/*
 * Creates the change-public dialog binding from an array of root views. With no id table,
 * mapBindings fills its three slots from the views' binding tags. The root passed to
 * ViewDataBinding is roots[0], and no separate root layout field is kept. Dirty-flag handling only
 * records that a rebind is pending.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class ChangePublicDialogBindingImpl extends ChangePublicDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ChangePublicDialogBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ChangePublicDialogBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must be non-empty. Slot 0 holds confirmButton, slot 1 titleView and slot 2
        // cancelButton, so the argument order here is not the slot order.
        super(bindingComponent, roots[0], 0
            , (QMUIAlphaTextView) bindings[1]
            , (QMUIAlphaTextView) bindings[0]
            , (QMUIAlphaTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read, now that the views are held in fields.
        this.titleView.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
