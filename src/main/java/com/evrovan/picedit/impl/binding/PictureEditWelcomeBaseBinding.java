/*
 * Holds the welcome layout's views as final fields, assigned once by the constructor from views a
 * subclass has already cast out of its mapped bindings array. It also holds three protected
 * variables that the subclass's setters fill: the input text, the fragment that handles clicks and
 * the view model that supplies the hint texts.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.picedit.impl.fragment.PictureEditWelcomeFragment;
import com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel;

public abstract class PictureEditWelcomeBaseBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final ImageView refreshButton;
    public final ImageView closeButton;
    public final RelativeLayout containerLayout;
    public final ImageView nextButton;
    public final com.evrovan.page.view.EditTextWithCursorDrawable inputEdit;
    public final TextView hintText;
    public final TextView countText;
    public final ImageView iconImage;
    public final android.widget.ImageView bannerImage;
    public final TextView nextText;
    public final ImageView nextImage;
    /**
     * The subclass keeps text in step with inputEdit in both directions and passes it to the
     * fragment when the next button is clicked.
     */
    protected String text;
    protected PictureEditWelcomeFragment fragment;
    /**
     * Null until a view model is set; the subclass then shows its hintTitle and hintContent values
     * and calls showNextHint on refresh clicks.
     */
    protected PictureEditWelcomeViewModel viewModel;
    protected PictureEditWelcomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
                                            , TextView titleView
                                            , ImageView refreshButton
                                            , ImageView closeButton
                                            , RelativeLayout containerLayout
                                            , ImageView nextButton
                                            , com.evrovan.page.view.EditTextWithCursorDrawable inputEdit
                                            , TextView hintText
                                            , TextView countText
                                            , ImageView iconImage
                                            , android.widget.ImageView bannerImage
                                            , TextView nextText
                                            , ImageView nextImage
    ) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it; the subclass passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.refreshButton = refreshButton;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.nextButton = nextButton;
        this.inputEdit = inputEdit;
        this.hintText = hintText;
        this.countText = countText;
        this.iconImage = iconImage;
        this.bannerImage = bannerImage;
        this.nextText = nextText;
        this.nextImage = nextImage;
    }
}
