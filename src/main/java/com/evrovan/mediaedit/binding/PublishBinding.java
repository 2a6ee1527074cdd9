/*
 * Abstract binding base for the publish screen. It holds final references to the title and
 * description inputs, their counters, the dividers, a back icon and counterText, plus the title,
 * content and view model variables that the subclass binds. Unlike the other bases in this
 * package, it declares setViewModel as abstract, so code holding only this type can hand in a
 * BasePublishViewModel.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.view.EditTextWithCursorDrawable;

public abstract class PublishBinding extends ViewDataBinding {
    public final EditTextWithCursorDrawable descriptionInput;
    public final View contentDivider;
    public final ImageView backIcon;
    public final View headerDivider;
    public final TextView descriptionCounter;
    public final TextView counterText;
    public final EditTextWithCursorDrawable titleInput;
    public final TextView titleCounter;
    /**
     * title and content are the two strings the subclass passes to the view model's publish call.
     */
    protected String title;
    protected BasePublishViewModel viewModel;
    protected String content;

    protected PublishBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextWithCursorDrawable descriptionInput, View contentDivider, ImageView backIcon, View headerDivider, TextView descriptionCounter, TextView counterText, EditTextWithCursorDrawable titleInput, TextView titleCounter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionInput = descriptionInput;
        this.contentDivider = contentDivider;
        this.backIcon = backIcon;
        this.headerDivider = headerDivider;
        this.descriptionCounter = descriptionCounter;
        this.counterText = counterText;
        this.titleInput = titleInput;
        this.titleCounter = titleCounter;
    }

    public abstract void setViewModel(BasePublishViewModel viewModel);
}
