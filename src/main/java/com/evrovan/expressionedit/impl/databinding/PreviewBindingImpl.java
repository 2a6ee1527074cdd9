/*
 * Concrete data binding for the preview layout. Eight view ids map to slots 1 to 8, mapBindings
 * fills a nine-slot array with the root RelativeLayout at index 0, and the constructor hands each
 * typed view to the base class in its parameter order. No view expression reads the preview model,
 * so a binding pass only clears the dirty flags.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.page.loading.LoadingPage;

public class PreviewBindingImpl extends PreviewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices cast in the private constructor; if two are swapped,
        // a field gets the wrong view or the cast fails.
        sViewsWithIds.put(ExpressionEditResources.id.top_tool, 1);
        sViewsWithIds.put(ExpressionEditResources.id.preview_view, 2);
        sViewsWithIds.put(ExpressionEditResources.id.video_progress, 3);
        sViewsWithIds.put(ExpressionEditResources.id.play, 4);
        sViewsWithIds.put(ExpressionEditResources.id.over_player, 5);
        sViewsWithIds.put(ExpressionEditResources.id.main_menu, 6);
        sViewsWithIds.put(ExpressionEditResources.id.second_menu, 7);
        sViewsWithIds.put(ExpressionEditResources.id.do_loading, 8);
    }
    /**
     * -1L has every bit set; invalidateAll in the constructor replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order: slot 8, the loading
        // page, goes first.
        super(bindingComponent, root, 0
            , (LoadingPage) bindings[8]
            , (FragmentContainerView) bindings[6]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[4]
            , (FragmentContainerView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (FragmentContainerView) bindings[7]
            , (FragmentContainerView) bindings[1]
            , (FragmentContainerView) bindings[3]
            );
        // rootLayout is bindings[0], the root view; its layout tag is cleared once it has been
        // mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a pending pass; requestRebind schedules executeBindings, which sets
                // the flags back to 0.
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
        // Any other id returns false so callers know the variable is not part of this layout.
        if (ExpressionEditConstants.previewModel == variableId) {
            setPreviewModel((PreviewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPreviewModel(PreviewModel PreviewModel) {
        // No dirty bit or rebind follows, since nothing in executeBindings reads the model.
        this.mPreviewModel = PreviewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is never a field change to report.
        return false;
    }

}
