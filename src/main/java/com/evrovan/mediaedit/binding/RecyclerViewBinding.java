/*
 * Abstract binding base holding one final RecyclerView reference, set in the constructor, and a
 * view model field that the subclass only stores.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.RecyclerviewViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    protected RecyclerviewViewModel viewModel;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
