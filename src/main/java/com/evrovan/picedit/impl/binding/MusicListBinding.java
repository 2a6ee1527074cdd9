/*
 * Binds the music list layout, which has no bound expressions. The constructor maps three view
 * slots, passes the RecyclerView and SeekBar to BaseBinding and requests a first pass.
 * invalidateAll sets dirty bit 0x2 and executeBindings only clears it, so hasPendingBindings
 * reports true only until that pass has run.
 */
package com.evrovan.picedit.impl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;

public class MusicListBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * seek_bar goes to slot 1 and music_list to slot 2; slot 0 is the root RelativeLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.seek_bar, 1);
        sViewsWithIds.put(R.id.music_list, 2);
    }

    public MusicListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MusicListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // BaseBinding takes the RecyclerView first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.SeekBar) bindings[1]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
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
        // Accepts only the baseViewModel id; other ids return false.
        if (BR.baseViewModel == variableId) {
            setViewModel((com.evrovan.page.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes BaseBinding.viewModel directly; no dirty bit or rebind follows, since no view in this
     * layout reads the view model.
     */
    public void setViewModel(com.evrovan.page.BaseViewModel ViewModel) {
        this.viewModel = ViewModel;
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
