/*
 * Creates the creation detail fragment's binding from one inflated FrameLayout root and accepts a
 * CreationDetailViewModel through setVariable. mapBindings fills four slots: the root goes in slot
 * 0, and the back button, recycler view and loading page go in the slots that sViewsWithIds gives
 * their ids. The view model is only stored; executeBindings clears the dirty flag and writes
 * nothing.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.work.AppResources;
import com.evrovan.work.DataBindingIds;
import com.evrovan.work.impl.detail.recycler.CreationRecyclerView;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

public class CreationDetailFragmentBindingImpl extends CreationDetailFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: 1 is the back button, 2
        // the recycler view and 3 the loading page.
        sViewsWithIds.put(AppResources.ViewIds.iv_back, 1);
        sViewsWithIds.put(AppResources.ViewIds.recycler_creatation, 2);
        sViewsWithIds.put(AppResources.ViewIds.detail_loading, 3);
    }

    private final FrameLayout rootLayout;
    /**
     * Starts with all bits set, so a rebind is reported as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public CreationDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreationDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LoadingPage) bindings[3]
            , (QMUIAlphaImageButton) bindings[1]
            , (CreationRecyclerView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-invalidation bit here is 0x2 rather than the 0x1 used by the other
            // bindings; any non-zero value still counts as pending.
            mDirtyFlags = 0x2L;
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
        // Example: setVariable(9, vm) stores vm and returns true, while any other id leaves
        // viewModel unchanged and returns false. With id 9, a non-null variable of another type
        // fails the cast with ClassCastException.
        if (DataBindingIds.VIEW_MODEL_ID == variableId) {
            setViewModel((CreationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CreationDetailViewModel viewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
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
