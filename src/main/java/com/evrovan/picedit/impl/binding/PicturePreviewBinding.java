/*
 * Declares the view handles and variables for the picture preview screen: a loading page, fragment
 * containers for the main menu, second menu, template and top tool, a play image, a scrolling
 * title and two frame layouts around the player. The view model and picture editor variables are
 * kept in protected fields for the subclass that binds them.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.MarqueeTextView;
import com.evrovan.picedit.impl.PictureEdit;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;

public abstract class PicturePreviewBinding extends ViewDataBinding {
    protected PicturePreviewViewModel mViewModel;

    /**
     * The subclass reads this as the click target for the play and title views.
     */
    protected PictureEdit mPictureEdit;

    public final LoadingPage doLoading;
    public final FragmentContainerView mainMenu;
    public final ImageView play;
    public final MarqueeTextView title;
    public final FrameLayout overPlayer;
    public final FrameLayout playLayout;
    public final FragmentContainerView secondMenu;
    public final FragmentContainerView template;
    public final FragmentContainerView topTool;

    /**
     * Views arrive already resolved from the layout and are stored once into final fields.
     */
    protected PicturePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingPage doLoading, FragmentContainerView mainMenu, ImageView play, MarqueeTextView title, FrameLayout overPlayer, FrameLayout playLayout, FragmentContainerView secondMenu, FragmentContainerView template, FragmentContainerView topTool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doLoading = doLoading;
        this.mainMenu = mainMenu;
        this.play = play;
        this.title = title;
        this.overPlayer = overPlayer;
        this.playLayout = playLayout;
        this.secondMenu = secondMenu;
        this.template = template;
        this.topTool = topTool;
    }
}
