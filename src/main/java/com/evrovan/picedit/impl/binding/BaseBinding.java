/*
 * Abstract binding base that keeps the RecyclerView and SeekBar a subclass hands to its
 * constructor as final fields, plus a BaseViewModel slot that the subclass's own setter fills.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.BaseViewModel;

public abstract class BaseBinding extends ViewDataBinding  {

    public final RecyclerView recyclerView;
    public final SeekBar seekBar;
    protected BaseViewModel viewModel;
    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                          , RecyclerView recyclerView
                          , SeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
    }
}
