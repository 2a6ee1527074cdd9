/*
 * Binding for the publish tag list that drives no view from data. The layout's views are mapped
 * into two slots from several roots, the view model is only stored, and each rebind pass just
 * clears the flags. Once constructed it has no variable bits, so dirtyFlags holds only the
 * full-rebind bit or zero.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

public class PublishListBindingImpl extends PublishListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public PublishListBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // The bindings array has two slots: 0 is tagRecyclerView and 1 is hintView. root[0] becomes
        // the base root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PublishListBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (RecyclerView) bindings[0], (TextView) bindings[1]);
        this.tagRecyclerView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        // Tags each root in the array; invalidateAll then sets bit 1 and requests the single pass
        // that clears it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.publishViewModel == variableId) {
            this.setViewModel((BasePublishViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the model without marking a bit or requesting a rebind, as no view reads it.
     */
    public void setViewModel(BasePublishViewModel ViewModel) {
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
