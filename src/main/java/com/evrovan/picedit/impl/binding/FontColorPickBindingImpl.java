/*
 * Binds the font colour picker layout, which has no bound expressions. The constructor maps six
 * view slots, hands the five id-mapped views to the superclass and requests a first pass. The
 * dirty mask only ever holds the full-invalidate bit 0x2, which invalidateAll sets and
 * executeBindings clears, so hasPendingBindings is true only between those two calls.
 */
package com.evrovan.picedit.impl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;

public class FontColorPickBindingImpl extends FontColorPickBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so mapBindings is
     * asked for six slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.hide_pick_color, 1);
        sViewsWithIds.put(R.id.hsv_seek_bar, 2);
        sViewsWithIds.put(R.id.hsv_panel, 3);
        sViewsWithIds.put(R.id.rgb_color_list, 4);
        sViewsWithIds.put(R.id.rgb_seek_bar, 5);
    }

    public FontColorPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes the views in slot order 1, 3, 2, 4, 5, not 1 to 5, so each cast must
     * stay matched to its slot when the layout changes.
     */
    private FontColorPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (com.evrovan.mediaedit.view.PickColorView) bindings[3]
                , (android.widget.SeekBar) bindings[2]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
                , (android.widget.SeekBar) bindings[5]
        );
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the colorPickViewModel id is accepted; any other id returns false so the caller
        // knows it was not handled.
        if (BR.colorPickViewModel == variableId) {
            setViewModel((com.evrovan.mediaedit.viewmodel.FontColorPickViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model without touching the dirty mask or requesting a rebind, since no view
     * in this layout reads it.
     */
    public void setViewModel(com.evrovan.mediaedit.viewmodel.FontColorPickViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
