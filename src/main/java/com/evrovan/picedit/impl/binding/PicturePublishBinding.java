/*
 * Declares the view handles and variables for the picture publish screen: a cover image, a spacer
 * and three nested bindings for included layouts, plus a view model and title and description
 * strings. The nested bindings are registered as contained so the base class treats them as
 * children of this binding.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;

import com.evrovan.mediaedit.binding.BasePublishBinding;
import com.evrovan.mediaedit.binding.PublishBinding;
import com.evrovan.mediaedit.binding.PublishListBinding;
import com.evrovan.page.view.CornerImageView;
import com.evrovan.picedit.impl.viewmodel.PicturePublishViewModel;

public abstract class PicturePublishBinding extends ViewDataBinding {
    protected PicturePublishViewModel mViewModel;

    protected String mTitle;

    protected String mDescription;

    public final PublishBinding coverHolder;
    public final CornerImageView coverImage;
    public final BasePublishBinding mediaItem;
    public final PublishListBinding tagsView;
    public final Space spacer;

    protected PicturePublishBinding(Object _bindingComponent, View _root, int _localFieldCount, PublishBinding coverHolder, CornerImageView coverImage, BasePublishBinding mediaItem, PublishListBinding tagsView, Space spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverHolder = coverHolder;
        // Each nested binding is registered right after assignment; a subclass later cascades
        // invalidation, lifecycle owner and execution to all three.
        setContainedBinding(coverHolder);
        this.coverImage = coverImage;
        this.mediaItem = mediaItem;
        setContainedBinding(mediaItem);
        this.tagsView = tagsView;
        setContainedBinding(tagsView);
        this.spacer = spacer;
    }
}
