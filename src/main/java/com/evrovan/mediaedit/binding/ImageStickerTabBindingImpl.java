/*
 * Binds the sticker tab layout without any data expressions: mapBindings fills five slots from the
 * view tree, and the view model is only stored. Rebind passes just clear the dirty flags, so
 * hasPendingBindings turns false after the first pass.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.viewmodel.ImageStickerTabViewModel;

public class ImageStickerTabBindingImpl extends ImageStickerTabBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.single_category, 4);
    }

    public ImageStickerTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageStickerTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (FragmentContainerView) bindings[4], (Space) bindings[1], (TabLayout) bindings[2], (ViewPager) bindings[3]);
        // Only the root's tag is cleared; the other four views are located through sViewsWithIds.
        this.layoutRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind bit; no variable bit exists because nothing is bound from
            // the view model.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.imageStickerTabViewModel == variableId) {
            this.setViewModel((ImageStickerTabViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the view model without touching dirtyFlags or requesting a rebind, since
     * executeBindings reads nothing from it.
     */
    public void setViewModel(ImageStickerTabViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    // 既不是ViewModel对象的初始数据绑定，也没有观察任何LiveData ，此方法将始终返回false。
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
