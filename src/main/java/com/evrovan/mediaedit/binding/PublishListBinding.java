/*
 * Abstract binding base for a publish tag list. It holds final references to a RecyclerView and a
 * hint TextView, set once in the constructor, and a view model field that the subclass stores but
 * binds nothing from.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

public abstract class PublishListBinding extends ViewDataBinding {
    public final RecyclerView tagRecyclerView;
    public final TextView hintView;
    protected BasePublishViewModel viewModel;

    protected PublishListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tagRecyclerView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagRecyclerView = tagRecyclerView;
        this.hintView = hintView;
    }
}
