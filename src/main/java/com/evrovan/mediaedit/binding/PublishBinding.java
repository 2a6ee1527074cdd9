package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.view.EditTextWithCursorDrawable;

/**
 * Base for the publish form. Title and content edit texts are two-way bound, and a click on
 * counterText sends both to viewModel.publish.
 */
public abstract class PublishBinding extends ViewDataBinding {
    public final EditTextWithCursorDrawable contentEditText;
    public final View contentDivider;
    public final ImageView addImage;
    public final View headerDivider;
    public final TextView confirmButton;
    public final TextView counterText;
    public final EditTextWithCursorDrawable titleEditText;
    public final TextView hintText;
    protected String title;
    protected BasePublishViewModel viewModel;
    protected String content;

    protected PublishBinding(Object _bindingComponent, View _root, int _localFieldCount, EditTextWithCursorDrawable contentEditText, View contentDivider, ImageView addImage, View headerDivider, TextView confirmButton, TextView counterText, EditTextWithCursorDrawable titleEditText, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEditText = contentEditText;
        this.contentDivider = contentDivider;
        this.addImage = addImage;
        this.headerDivider = headerDivider;
        this.confirmButton = confirmButton;
        this.counterText = counterText;
        this.titleEditText = titleEditText;
        this.hintText = hintText;
    }

    /**
     * Declared here so code holding this base type can set the model without referring to the
     * generated subclass.
     */
    public abstract void setViewModel(BasePublishViewModel viewModel);
}
