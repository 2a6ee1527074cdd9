/*
 * Concrete data binding for the publish screen. It keeps a ScrollView root, a RelativeLayout
 * container, the cover image and four included child bindings in step with the publish view model
 * and ExpressionPublish. Setters and LiveData changes OR bits into mDirtyFlags and request a
 * rebind; executeBindings takes and clears the flags under the lock, then uses masks to choose the
 * work to redo: loading the cover, pushing the view model into two children, or pushing
 * ExpressionPublish into the link item. invalidateAll, hasPendingBindings and setLifecycleOwner
 * all fan out to the children.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.expressionedit.impl.ExpressionEditConstants;
import com.evrovan.expressionedit.impl.ExpressionEditResources;
import com.evrovan.expressionedit.impl.ExpressionPublish;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.binding.BasePublishBinding;
import com.evrovan.mediaedit.binding.PublishBinding;
import com.evrovan.mediaedit.binding.PublishListBinding;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.image.ImageLoader;
import com.evrovan.page.view.CornerImageView;

public class PublishBindingImpl extends PublishBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The four layouts are included inside slot 1, the RelativeLayout, and land in slots 3 to
        // 6 in the listed order; the child fields are read from those slots.
        sIncludes.setIncludes(1, new String[]{"media_edit_publish_picture", "expression_edit_link", "media_edit_work_tags", "expression_edit_permission"},
            new int[]{3, 4, 5, 6},
            new int[]{MediaEditR.layout.media_edit_publish_picture,
                ExpressionEditResources.layout.expression_edit_link,
                MediaEditR.layout.media_edit_work_tags,
                MediaEditR.layout.expression_edit_permission});
        sViewsWithIds = new SparseIntArray();
        // Views located by id fill slots 7 to 9; slot 2, the cover image, has no entry here.
        sViewsWithIds.put(ExpressionEditResources.id.media_content, 7);
        sViewsWithIds.put(ExpressionEditResources.id.image_list, 8);
        sViewsWithIds.put(ExpressionEditResources.id.tags_top_linear, 9);
    }
    private final ScrollView mboundView0;
    private final RelativeLayout mboundView1;

    public PublishBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: root, container, cover, four includes and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, matching onFieldChange's cases 0 to 5.
        super(bindingComponent, root, 6
            , (PublishBinding) bindings[3]
            , (CornerImageView) bindings[2]
            , (FragmentContainerView) bindings[8]
            , (PublishLinkItemBindingBase) bindings[4]
            , (FrameLayout) bindings[7]
            , (BasePublishBinding) bindings[6]
            , (PublishListBinding) bindings[5]
            , (Space) bindings[9]
            );
        this.coverImage.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 alone passes every mask in executeBindings (0x462, 0x440 and 0x500), so a
                // full pass redoes all the work.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so their next pass also starts from scratch.
        publishPicture.invalidateAll();
        linkItem.invalidateAll();
        workTags.invalidateAll();
        permissionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, because a child can have work
        // pending while this binding is clean.
        if (publishPicture.hasPendingBindings()) {
            return true;
        }
        if (linkItem.hasPendingBindings()) {
            return true;
        }
        if (workTags.hasPendingBindings()) {
            return true;
        }
        if (permissionItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false so callers can tell the variable is not in this
        // layout.
        if (ExpressionEditConstants.publishViewModel == variableId) {
            setPublishViewModel((BasePublishViewModel) variable);
        }
        else if (ExpressionEditConstants.linkText == variableId) {
            // Link text is stored without a dirty bit or rebind; nothing in executeBindings reads
            // it.
            setLinkText((String) variable);
        }
        else if (ExpressionEditConstants.expressionPublish == variableId) {
            setExpressionPublish((ExpressionPublish) variable);
        }
        else if (ExpressionEditConstants.permissionText == variableId) {
            setPermissionText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPublishViewModel(BasePublishViewModel PublishViewModel) {
        this.mPublishViewModel = PublishViewModel;
        synchronized(this) {
            // Bit 0x40 passes the 0x462 and 0x440 masks but not 0x500: a new view model reloads
            // the cover and is pushed to the picture and permission children, while the link item
            // is left alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(ExpressionEditConstants.publishViewModel);
        // Views change only when the scheduled executeBindings runs, not inside this setter.
        super.requestRebind();
    }

    public void setLinkText(String LinkText) {
        this.mLinkText = LinkText;
    }

    public void setExpressionPublish(ExpressionPublish ExpressionPublish) {
        this.mExpressionPublish = ExpressionPublish;
        synchronized(this) {
            // 0x100 passes only the 0x500 mask, so the new handler reaches the link item without
            // reloading the cover.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(ExpressionEditConstants.expressionPublish);
        super.requestRebind();
    }

    public void setPermissionText(String PermissionText) {
        // Stored only; no dirty bit, rebind or view expression uses it.
        this.mPermissionText = PermissionText;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is also handed to each included child, keeping all five bindings on one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        publishPicture.setLifecycleOwner(lifecycleOwner);
        linkItem.setLifecycleOwner(lifecycleOwner);
        workTags.setLifecycleOwner(lifecycleOwner);
        permissionItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slot ids given at registration; executeBindings registers the cover
        // LiveData at 1 and the content type at 5.
        switch (localFieldId) {
            case 0 :
                return onPublishPictureChanged((PublishBinding) object, fieldId);
            case 1 :
                return onCoverUriChanged((MutableLiveData<Uri>) object, fieldId);
            case 2 :
                return onPermissionItemChanged((BasePublishBinding) object, fieldId);
            case 3 :
                return onWorkTagsChanged((PublishListBinding) object, fieldId);
            case 4 :
                return onLinkItemChanged((PublishLinkItemBindingBase) object, fieldId);
            case 5 :
                return onContentTypeChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onPublishPictureChanged(PublishBinding PublishPicture, int fieldId) {
        // Only a whole-object change (_all) sets the bit; returning true makes the framework
        // schedule a rebind, and other field ids are ignored.
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    // Bits 0x1, 0x4, 0x8 and 0x10 match no mask in executeBindings; they only make
                    // hasPendingBindings true so that a pass runs and the children's bindings are
                    // executed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCoverUriChanged(MutableLiveData<Uri> CoverUri, int fieldId) {
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    // 0x2 passes only the 0x462 mask: a new cover value reloads the image without
                    // touching the children's view models.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPermissionItemChanged(BasePublishBinding PermissionItem, int fieldId) {
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onWorkTagsChanged(PublishListBinding WorkTags, int fieldId) {
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLinkItemChanged(PublishLinkItemBindingBase LinkItem, int fieldId) {
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentTypeChanged(MutableLiveData<Integer> ContentType, int fieldId) {
        if (fieldId == ExpressionEditConstants._all) {
            synchronized(this) {
                    // 0x20 also passes only 0x462, so a new content type reloads the cover with
                    // the new value.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<Uri> publishViewModelCoverUriLiveData = null;
        ExpressionPublish expressionPublish = mExpressionPublish;
        int contentTypeCastPublishViewModelContentTypeLiveDataGetValueTempBoxing = 0;
        MutableLiveData<Integer> publishViewModelContentTypeLiveData = null;
        BasePublishViewModel publishViewModel = mPublishViewModel;
        Integer publishViewModelContentTypeLiveDataGetValue = null;
        Uri publishViewModelCoverUriLiveDataGetValue = null;

        // 0x462 combines invalidate-all, view model, content type and cover uri; any one of these
        // reruns the LiveData lookup and the cover load.
        if ((dirtyFlags & 0x462L) != 0) {

                // With a null view model, both LiveData locals stay null.
                if (publishViewModel != null) {
                    // read publishViewModel.coverUriLiveData
                    publishViewModelCoverUriLiveData = publishViewModel.coverUriLiveData;
                    // read publishViewModel.contentTypeLiveData
                    publishViewModelContentTypeLiveData = publishViewModel.contentTypeLiveData;
                }
            // Registration reruns on each pass, so a new view model's LiveData replaces the old
            // one in slots 1 and 5; a null argument drops the earlier observer.
            updateLiveDataRegistration(1, publishViewModelCoverUriLiveData);
            updateLiveDataRegistration(5, publishViewModelContentTypeLiveData);


            if (publishViewModelCoverUriLiveData != null) {
                // read publishViewModel.coverUriLiveData's current value
                publishViewModelCoverUriLiveDataGetValue = publishViewModelCoverUriLiveData.getValue();
            }
            if (publishViewModelContentTypeLiveData != null) {
                // read publishViewModel.contentTypeLiveData's current value
                publishViewModelContentTypeLiveDataGetValue = publishViewModelContentTypeLiveData.getValue();
            }


            // safeUnbox turns a null content type into 0, so a LiveData with no value still yields
            // a defined int.
            contentTypeCastPublishViewModelContentTypeLiveDataGetValueTempBoxing = ViewDataBinding.safeUnbox(publishViewModelContentTypeLiveDataGetValue);
        }
        // 0x440 is invalidate-all or a new view model; the same model, possibly null, goes to both
        // children.
        if ((dirtyFlags & 0x440L) != 0) {
            this.publishPicture.setViewModel(publishViewModel);
            this.permissionItem.setViewModel(publishViewModel);
        }
        if ((dirtyFlags & 0x462L) != 0) {
            // Example: if only 0x2 is set, 0x2 & 0x462 is nonzero and the cover loads with the new
            // Uri, while 0x2 & 0x440 and 0x2 & 0x500 are zero, so the children keep their models.
            ImageLoader.load(this.coverImage, publishViewModelCoverUriLiveDataGetValue, 0, contentTypeCastPublishViewModelContentTypeLiveDataGetValueTempBoxing);
        }
        // 0x500 is invalidate-all or a new ExpressionPublish.
        if ((dirtyFlags & 0x500L) != 0) {
            this.linkItem.setExpressionPublish(expressionPublish);
        }
        // The children's pending bindings run on every pass, whatever bits were set, which is how
        // child-only changes reach their views.
        executeBindingsOn(this.publishPicture);
        executeBindingsOn(this.linkItem);
        executeBindingsOn(this.workTags);
        executeBindingsOn(this.permissionItem);
    }
    /* dirty flags: 0x1 publishPicture, 0x2 cover uri, 0x4 permissionItem, 0x8 workTags,
       0x10 linkItem, 0x20 content type, 0x40 publishViewModel, 0x100 expressionPublish,
       0x400 invalidate all */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
