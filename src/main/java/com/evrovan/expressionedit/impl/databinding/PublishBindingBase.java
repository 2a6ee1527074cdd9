/*
 * Holds typed references for the publish screen: a cover image, the image-list fragment container,
 * the media frame, a spacer and four nested bindings for the picture, link, permission and
 * work-tag sections. It also has slots for the publish view model, the ExpressionPublish handler
 * and the link and permission text. The concrete binding resolves them and passes them in.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.mediaedit.binding.BasePublishBinding;
import com.evrovan.mediaedit.binding.PublishBinding;
import com.evrovan.mediaedit.binding.PublishListBinding;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.view.CornerImageView;

public abstract class PublishBindingBase extends ViewDataBinding {
    public final PublishBinding publishPicture;
    public final CornerImageView coverImage;
    public final FragmentContainerView imageList;
    public final PublishLinkItemBindingBase linkItem;
    public final FrameLayout mediaContent;
    public final BasePublishBinding permissionItem;
    public final PublishListBinding workTags;
    public final Space tagsTopLinear;
    protected BasePublishViewModel mPublishViewModel;
    protected ExpressionPublish mExpressionPublish;
    /**
     * The subclass only stores the link and permission text; its executeBindings does not read
     * them.
     */
    protected String mLinkText;
    protected String mPermissionText;

    protected PublishBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 PublishBinding publishPicture, CornerImageView coverImage, FragmentContainerView imageList,
                                 PublishLinkItemBindingBase linkItem, FrameLayout mediaContent, BasePublishBinding permissionItem,
                                 PublishListBinding workTags, Space tagsTopLinear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.publishPicture = publishPicture;
        // Each nested binding is registered with setContainedBinding right after it is stored,
        // which attaches it to this parent so that a rebind the child requests is routed through
        // the parent.
        setContainedBinding(this.publishPicture);
        this.coverImage = coverImage;
        this.imageList = imageList;
        this.linkItem = linkItem;
        setContainedBinding(this.linkItem);
        this.mediaContent = mediaContent;
        this.permissionItem = permissionItem;
        setContainedBinding(this.permissionItem);
        this.workTags = workTags;
        setContainedBinding(this.workTags);
        this.tagsTopLinear = tagsTopLinear;
    }
}
