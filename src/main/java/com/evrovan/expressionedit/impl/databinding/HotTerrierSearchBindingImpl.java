/*
 * Concrete data binding for the hot-terrier search layout. A static table maps four view ids to
 * array slots, mapBindings fills the array from the inflated root, and the constructor hands the
 * typed views to the base class. No view expression depends on the search view model, so a binding
 * pass only clears the dirty flags.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.viewmodel.PicHotTerrierSearchViewModel;
import com.evrovan.page.loading.LoadingPage;

public class HotTerrierSearchBindingImpl extends HotTerrierSearchBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's index in the bindings array; index 0 is kept for the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ExpressionEditResources.id.et_input_hot_terrier, 1);
        sViewsWithIds.put(ExpressionEditResources.id.tv_cancel_search, 2);
        sViewsWithIds.put(ExpressionEditResources.id.hot_terrier_recycler, 3);
        sViewsWithIds.put(ExpressionEditResources.id.loading_tip, 4);
    }
    private final FrameLayout mboundView0;

    public HotTerrierSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotTerrierSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved, so nothing here is watched for changes.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (RecyclerView) bindings[3]
            , (LoadingPage) bindings[4]
            , (QMUIAlphaTextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag the layout placed on the root for mapBindings.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 only marks a pass as pending; requestRebind schedules executeBindings, which
                // resets the flags to 0.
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
        // Any other id returns false so callers can tell the variable does not belong to this
        // layout.
        if (ExpressionEditConstants.searchViewModel == variableId) {
            setSearchViewModel((PicHotTerrierSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchViewModel(PicHotTerrierSearchViewModel SearchViewModel) {
        // Sets no dirty bit and requests no rebind, since no binding reads the model.
        this.mSearchViewModel = SearchViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to views; clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
