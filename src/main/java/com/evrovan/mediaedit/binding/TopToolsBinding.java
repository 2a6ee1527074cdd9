/*
 * Abstract binding base for a top toolbar. It holds three icon ImageViews and a QMUIAlphaTextView
 * action, all final and set in the constructor, plus the view model the subclass calls on clicks.
 * The subclass decides which view model action each view triggers.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.mediaedit.viewmodel.TopToolsViewModel;

public abstract class TopToolsBinding extends ViewDataBinding {
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final QMUIAlphaTextView textAction;
    protected TopToolsViewModel viewModel;

    protected TopToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree, QMUIAlphaTextView textAction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.textAction = textAction;
    }
}
