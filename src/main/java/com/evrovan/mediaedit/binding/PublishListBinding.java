package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

/**
 * Base for a list layout with an empty-state text. The view model is held for callers, and no view
 * in this binding reads it.
 */
public abstract class PublishListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    protected BasePublishViewModel viewModel;

    protected PublishListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
