/*
 * Creates the PicHotTerrier dialog binding from an array of roots. mapBindings fills four slots:
 * the ConstraintLayout root goes in slot 0, and slots 1 to 3 hold the views whose ids
 * sViewsWithIds maps. The private constructor casts these into the base class fields. The
 * dirty-flag methods only mark a rebind as pending and clear it.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.work.AppResources;
import com.evrovan.work.impl.detail.view.ReactItemView;

public class PicHotTerrierDialogViewBindingImpl extends PicHotTerrierDialogViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These are the slot indexes used by the casts below: 1 closeButton, 2 picView and 3
        // jumpDetailButton.
        sViewsWithIds.put(AppResources.ViewIds.btn_close_dialog, 1);
        sViewsWithIds.put(AppResources.ViewIds.pic_hot_terrier, 2);
        sViewsWithIds.put(AppResources.ViewIds.tv_jump_detail, 3);
    }

    private long mDirtyFlags = -1L;

    public PicHotTerrierDialogViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private PicHotTerrierDialogViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must be non-empty; roots[0] becomes the binding's root, while slot 0 supplies
        // rootLayout.
        super(bindingComponent, roots[0], 0
            , (QMUIAlphaImageButton) bindings[1]
            , (ReactItemView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (QMUIAlphaImageButton) bindings[3]
            );
        // Only the root layout's tag is cleared; the three other views are mapped through their
        // ids in sViewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings resets
            // the flag to 0.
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
