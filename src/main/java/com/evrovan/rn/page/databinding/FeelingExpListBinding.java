/*
 * Data binding for a layout that holds one RecyclerView. mapBindings fills two slots: slot 1 with
 * the view whose ID is exp_list, which becomes the base class's expList, and slot 0 with the root
 * ConstraintLayout. There are no variables, so binding only sets and clears a dirty flag.
 */
package com.evrovan.rn.page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.rn.page.AppResources;

public class FeelingExpListBinding extends BaseFeelingExpListBinding {
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.RnIds.exp_list, 1);
    }

    public FeelingExpListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FeelingExpListBinding(DataBindingComponent bindingComponent, View root, Object[] bindingLocals) {
        // If no view with the exp_list ID exists, slot 1 stays null and so does expList, while a
        // view of another class fails the cast here.
        super(bindingComponent, root, 0, (RecyclerView)bindingLocals[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindingLocals[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set to 1 and a rebind is requested. The later executeBindings resets it
            // to 0, and only then does hasPendingBindings turn false.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }
}
