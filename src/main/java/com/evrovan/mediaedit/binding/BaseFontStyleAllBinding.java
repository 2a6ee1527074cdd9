/*
 * Abstract binding base for the font style panel. It keeps the view model and the two
 * RecyclerViews passed in by the generated subclass, which does no binding work on them.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.mediaedit.viewmodel.FontStyleAllViewModel;

public abstract class BaseFontStyleAllBinding extends ViewDataBinding {
    protected FontStyleAllViewModel viewModel;
    public final RecyclerView recyclerAligned;
    public final RecyclerView recyclerStyle;

    protected BaseFontStyleAllBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerAligned
            , RecyclerView recyclerStyle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerAligned = recyclerAligned;
        this.recyclerStyle = recyclerStyle;
    }

}
