/*
 * Abstract binding base for a tabbed sticker picker layout. It holds final references to the root
 * LinearLayout, a spacer, a TabLayout, a ViewPager and a FragmentContainerView, all set once in
 * the constructor, plus a view model field for the subclass. The views are public, so code outside
 * the binding can reach them directly.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evrovan.mediaedit.viewmodel.ImageStickerTabViewModel;

public abstract class ImageStickerTabBinding extends ViewDataBinding {
    public final LinearLayout layoutRoot;
    public final FragmentContainerView singleCategory;
    public final Space space;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected ImageStickerTabViewModel viewModel;

    protected ImageStickerTabBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutRoot, FragmentContainerView singleCategory, Space space, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRoot = layoutRoot;
        this.singleCategory = singleCategory;
        this.space = space;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
