/*
 * Data-binding implementation for the background settings panel: it maps the inflated views, keeps
 * a bit set of pending work, and on a full rebind attaches click listeners to the back and colour
 * buttons. Clicks come back through onItemClick, which reads the current preview view model at
 * click time, so swapping the model never requires the listeners to be reattached. Bit 4 means a
 * full invalidation and bit 2 a new preview model; only bit 4 leads to work in executeBindings.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.view.NoTouchSlidingUpPanelLayout;
import com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;

public class BackgroundSettingBindingImpl extends BaseBackgroundSettingBinding implements
        ItemClickListener.OnItemClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag, each with its slot in the bindings array: root
     * at 3, tab layout at 4 and pager at 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.root, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    /**
     * Pending-rebind bits; they start all set, and invalidateAll narrows them to 4 before the
     * first rebind.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;

    public BackgroundSettingBindingImpl(DataBindingComponent bindingComponent
            , View root) {
        // Six slots in all: slots 0 to 2 are tagged views, and slots 3 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BackgroundSettingBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of zero means no LiveData is observed, so onFieldChange is not
        // driven by registrations here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (NoTouchSlidingUpPanelLayout) bindings[0]
                , (FrameLayout) bindings[3]
                , (TabLayout) bindings[4]
                , (QMUIViewPager) bindings[5]);
        // Clears the binding tags that were used to find these views during mapping.
        this.backButton.setTag(null);
        this.colorButton.setTag(null);
        this.slidingPanel.setTag(null);
        setRootTag(root);
        // listeners
        callback1 = new ItemClickListener(this, 2);
        // The number given to each listener is the case that onItemClick runs: 2 (colour button)
        // reloads edit data, and 1 (back button) goes back.
        callback2 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any bit 2 still pending is dropped; bit 4 alone is
            // enough for executeBindings.
            mDirtyFlags = 4;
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
        if (BR.backgroundSettingViewModel == variableId) {
            setBackgroundSettingViewModel((BackgroundSettingViewModel) variable);
        } else if (BR.previewViewModel == variableId) {
            setPreviewViewModel((BasePreviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind is requested.
     */
    public void setBackgroundSettingViewModel(BackgroundSettingViewModel vm) {
        this.viewModel = vm;
    }

    /**
     * Sets bit 2 and schedules a rebind, but bit 2 alone updates no view, because the click
     * handlers read this field when they are clicked.
     */
    public void setPreviewViewModel(BasePreviewViewModel vm) {
        this.previewViewModel = vm;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.previewViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change that arrives during this pass sets fresh
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        BasePreviewViewModel mPreviewViewModel = previewViewModel;
        // Listeners are attached only on a full invalidation: flags 4 or 6 attach them, while
        // flags 2 alone do not.
        if ((dirtyFlags & 4) != 0) {
            this.backButton.setOnClickListener(callback2);
            this.colorButton.setOnClickListener(callback1);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean previewViewModelJavaLangObjectNull = false;
        BasePreviewViewModel previewViewModel;
        // While no preview model is set, both cases do nothing.
        switch (position) {
            case 1:
                previewViewModel = this.previewViewModel;
                previewViewModelJavaLangObjectNull = (previewViewModel != null);
                if (previewViewModelJavaLangObjectNull) {
                    previewViewModel.onBackPressed();
                }
                break;
            case 2:
                previewViewModel = this.previewViewModel;
                previewViewModelJavaLangObjectNull = (previewViewModel != null);
                if (previewViewModelJavaLangObjectNull) {
                    previewViewModel.reloadEditData();
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
