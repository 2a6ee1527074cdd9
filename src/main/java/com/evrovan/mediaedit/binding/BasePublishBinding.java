/*
 * Abstract binding base for the publish options layout, holding four view references and the
 * publish view model. Subclasses must implement setViewModel, which PublishBindingImpl uses to
 * record the model and schedule a rebind.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;

public abstract class BasePublishBinding extends ViewDataBinding {
    protected BasePublishViewModel viewModel;
    public final ImageView firstToggle;
    public final View titleView;
    public final ImageView secondToggle;
    public final TextView statusText;

    protected BasePublishBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstToggle, View titleView
            , ImageView secondToggle, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstToggle = firstToggle;
        this.titleView = titleView;
        this.secondToggle = secondToggle;
        this.statusText = statusText;
    }

    /**
     * Lets callers set the model through a typed method instead of through setVariable with an id.
     */
    public abstract void setViewModel(BasePublishViewModel vm);

}
