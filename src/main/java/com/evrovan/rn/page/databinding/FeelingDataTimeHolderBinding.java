/*
 * Data binding for the date and time holder layout. The constructor collects seven views through
 * mapBindings, passes six of them to FeelingDataTimeBinding and keeps the root ConstraintLayout.
 * There are no variables, so binding only moves a dirty flag between set and cleared.
 */
package com.evrovan.rn.page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.rn.page.AppResources;

public class FeelingDataTimeHolderBinding extends FeelingDataTimeBinding {
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource ID to its slot in the array that mapBindings returns. Slot 0 is left
     * for the root, so seven slots are requested.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.RnIds.tv_day, 1);
        sViewsWithIds.put(AppResources.RnIds.iv_day_line, 2);
        sViewsWithIds.put(AppResources.RnIds.iv_month_tag, 3);
        sViewsWithIds.put(AppResources.RnIds.tv_month, 4);
        sViewsWithIds.put(AppResources.RnIds.tv_month_tip, 5);
        sViewsWithIds.put(AppResources.RnIds.iv_month_line, 6);
    }

    public FeelingDataTimeHolderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FeelingDataTimeHolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindingLocals) {
        // The six views go to the superclass in slot order 2, 6, 3, 1, 4, 5. These are the
        // iv_day_line, iv_month_line and iv_month_tag ImageViews, followed by the tv_day, tv_month
        // and tv_month_tip TextViews.
        super(bindingComponent, root, 0, (ImageView)bindingLocals[2], (ImageView)bindingLocals[6], (ImageView)bindingLocals[3], (TextView)bindingLocals[1], (TextView)bindingLocals[4], (TextView)bindingLocals[5]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindingLocals[0];
        // Clears the layout tag on slot 0 before setRootTag attaches this binding to root.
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
        // Any variable id is reported as handled, and the value is discarded.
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
