/*
 * Builds the upgrade dialog's binding from an inflated root view. The static id table tells
 * mapBindings which slot each view goes into, and the private constructor casts those slots into
 * the base class's fields. The root is then tagged with this binding. The dirty-flag methods only
 * track whether a rebind is pending; executeBindings clears the flag and writes nothing to the
 * views.
 */
package com.evrovan.wenziplus.upgrade.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.wenziplus.upgrade.R;

public class UpgradeDialogBindingImpl extends UpgradeDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings returns, and the casts in the private
        // constructor depend on this order; for example, slot 5 becomes btnConfirmUpgrade and slot
        // 6 becomes btnCancelUpgrade.
        sViewsWithIds.put(R.id.iv_upgrade_bg, 1);
        sViewsWithIds.put(R.id.tv_app_upgrade_tip, 2);
        sViewsWithIds.put(R.id.tv_app_version_name, 3);
        sViewsWithIds.put(R.id.tv_app_version_info, 4);
        sViewsWithIds.put(R.id.btn_confirm_upgrade, 5);
        sViewsWithIds.put(R.id.btn_cancel_upgrade, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count: slot 0 for the root plus one slot for each of the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UpgradeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (QMUIAlphaTextView) bindings[6]
            , (QMUIAlphaTextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then attaches this binding to the root so the
        // binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this binding sets; any non-zero value counts as a pending
            // rebind.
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
        // Returns true for every id without storing anything.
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
