/*
 * Abstract binding base for the background settings layout. It holds final references to the six
 * views passed in by the generated subclass, along with the two view models that the subclass
 * stores. The view fields are fixed at construction, and only the view models change afterwards,
 * through the subclass's setters.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.evrovan.mediaedit.view.NoTouchSlidingUpPanelLayout;
import com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel;
import com.evrovan.mediaedit.viewmodel.BasePreviewViewModel;

public abstract class BaseBackgroundSettingBinding extends ViewDataBinding {
    protected BasePreviewViewModel previewViewModel;
    protected BackgroundSettingViewModel viewModel;
    public final ImageView backButton;
    public final ImageView colorButton;
    public final NoTouchSlidingUpPanelLayout slidingPanel;
    /**
     * Mapped from the view with id root, which is not the layout's root view.
     */
    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final QMUIViewPager viewPager;

    protected BaseBackgroundSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backButton, ImageView colorButton
            , NoTouchSlidingUpPanelLayout slidingPanel, FrameLayout container
            , TabLayout tabLayout, QMUIViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.colorButton = colorButton;
        this.slidingPanel = slidingPanel;
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
