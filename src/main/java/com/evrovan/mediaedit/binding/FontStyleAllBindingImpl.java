/*
 * Data-binding implementation for the font style panel that maps the root FrameLayout and two
 * RecyclerViews and stores the view model, but binds no expressions: executeBindings only clears
 * the dirty bits, so rebinding never touches the views.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.viewmodel.FontStyleAllViewModel;

public class FontStyleAllBindingImpl extends BaseFontStyleAllBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both RecyclerViews are found by id and stored in slots 1 and 2, while the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.font_style_aligned, 1);
        sViewsWithIds.put(R.id.font_style, 2);
    }

    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FontStyleAllBindingImpl(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FontStyleAllBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With no local fields, no LiveData is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation, and no other bit is ever set, because the setter
            // records nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fontStyleAllViewModel == variableId) {
            setFontStyleAllViewModel((FontStyleAllViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFontStyleAllViewModel(FontStyleAllViewModel vm) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.viewModel = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which lets hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
