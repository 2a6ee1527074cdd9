/*
 * Binds the picture publish layout, which nests three included layouts, to its view model. Each
 * pass reads the cover Uri and cover index LiveData and registers them so later changes schedule
 * passes. It then loads the cover image from them, hands the view model to the cover holder and
 * media item bindings when it changes, and finally runs pending bindings on all three nested
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all cascade to the nested
 * bindings so the group acts as one.
 */
package com.evrovan.picedit.impl.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.binding.BasePublishBinding;
import com.evrovan.mediaedit.binding.PublishBinding;
import com.evrovan.mediaedit.binding.PublishListBinding;
import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.viewmodel.PicturePublishViewModel;

public class PicturePublishBindingImpl extends PicturePublishBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; the three included layouts sit inside slot 1, the RelativeLayout,
        // and take slots 3, 4 and 5 in the order of the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"media_edit_publish_picture", "media_edit_work_tags", "expression_edit_permission"}
            , new int[] {3, 4, 5}
            , new int[] {R.layout.media_edit_publish_picture, R.layout.media_edit_work_tags, R.layout.expression_edit_permission});

        sViewsWithIds = new SparseIntArray();
        // The spacer is found by id and takes slot 6.
        sViewsWithIds.put(R.id.tags_top_linear, 6);
    }
    // views
    private final ScrollView mboundView0;
    private final RelativeLayout mboundView1;

    private long mDirtyFlags = -1L;

    public PicturePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PicturePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots: 0 cover holder, 1 cover Uri, 2 media item, 3 tags view, 4 cover
        // index. Slot numbers match the bits 0x1 to 0x10 set by the change handlers below.
        super(bindingComponent, root, 5
            , (com.evrovan.mediaedit.binding.PublishBinding) bindings[3]
            , (com.evrovan.page.view.CornerImageView) bindings[2]
            , (com.evrovan.mediaedit.binding.BasePublishBinding) bindings[5]
            , (com.evrovan.mediaedit.binding.PublishListBinding) bindings[4]
            , (android.widget.Space) bindings[6]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.coverImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and sits in both masks of executeBindings; the
                // nested bindings are invalidated too so they redraw on the same pass.
                mDirtyFlags = 0x100L;
        }
        coverHolder.invalidateAll();
        tagsView.invalidateAll();
        mediaItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work anywhere in the group counts, so an owner waiting on this binding also
        // waits for the nested ones.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (coverHolder.hasPendingBindings()) {
            return true;
        }
        if (tagsView.hasPendingBindings()) {
            return true;
        }
        if (mediaItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.publishViewModel == variableId) {
            setViewModel((PicturePublishViewModel) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.description == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PicturePublishViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // 0x20 is in both the 0x132 and 0x120 masks, so a new view model reloads the cover and
            // is passed to the nested bindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.publishViewModel);
        super.requestRebind();
    }

    /**
     * Title and description are stored without a dirty bit or rebind; executeBindings never reads
     * them.
     */
    public void setTitle(String Variable) {
        this.mTitle = Variable;
    }

    public void setDescription(String Variable) {
        this.mDescription = Variable;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings need the same owner so any LiveData they observe follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        coverHolder.setLifecycleOwner(lifecycleOwner);
        tagsView.setLifecycleOwner(lifecycleOwner);
        mediaItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCoverHolder((PublishBinding) object, fieldId);
            case 1 :
                return onChangeCoverUri((MutableLiveData<Uri>) object, fieldId);
            case 2 :
                return onChangeMediaItem((BasePublishBinding) object, fieldId);
            case 3 :
                return onChangeTagsView((PublishListBinding) object, fieldId);
            case 4 :
                return onChangeCoverIndex((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCoverHolder(PublishBinding CoverHolder, int fieldId) {
        // Each handler here accepts only whole-object changes (BR._all) and sets its own bit, from
        // 0x1 for this slot to 0x10 for the cover index.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverUri(MutableLiveData<Uri> CoverUri, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaItem(BasePublishBinding MediaItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagsView(PublishListBinding TagsView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoverIndex(MutableLiveData<Integer> CoverIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets a change during this pass schedule a pass
            // of its own.
            mDirtyFlags = 0;
        }
        com.evrovan.picedit.impl.viewmodel.PicturePublishViewModel viewModel = mViewModel;
        // Defaults to 0 when the view model, LiveData or value is null; safeUnbox maps a null
        // Integer to 0.
        int viewModelCoverIndexGetViewDataBindingResolveInt3 = 0;
        MutableLiveData<Uri> viewModelCoverUri = null;
        MutableLiveData<Integer> viewModelCoverIndex = null;
        java.lang.Integer viewModelCoverIndexGet4 = null;
        android.net.Uri viewModelCoverUriGet2 = null;

        // 0x132 combines cover Uri (0x2), cover index (0x10), view model (0x20) and full rebind
        // (0x100); changes to the nested bindings' own bits do not reload the cover.
        if ((dirtyFlags & 0x132L) != 0) {


                // read viewModel.coverUri
                viewModelCoverUri = (viewModel != null) ? viewModel.coverUriLiveData : null;
                // read viewModel.coverIndex
                viewModelCoverIndex = (viewModel != null) ? viewModel.contentTypeLiveData : null;
                // Re-registering slots 1 and 4 moves observation to the current view model's
                // LiveData, or clears it when the view model is null.
                updateLiveDataRegistration(1, viewModelCoverUri);
                updateLiveDataRegistration(4, viewModelCoverIndex);


                // read viewModel.coverUri.get()
                viewModelCoverUriGet2 = viewModelCoverUri != null ? viewModelCoverUri.getValue() : null;
                // read viewModel.coverIndex.get()
                viewModelCoverIndexGet4 = viewModelCoverIndex != null ? viewModelCoverIndex.getValue() : null;


                // read ViewDataBinding.safeUnbox(viewModel.coverIndex.get())
                viewModelCoverIndexGetViewDataBindingResolveInt3 = ViewDataBinding.safeUnbox(viewModelCoverIndexGet4);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // The tags view gets no view model here; only the cover holder and media item share
            // it.
            this.coverHolder.setViewModel(viewModel);
            this.mediaItem.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x132L) != 0) {

            // Receives a null Uri and index 0 when no view model is set; for example, a cover
            // index LiveData holding 2 passes 2.
            com.evrovan.page.image.ImageLoader.load(this.coverImage, viewModelCoverUriGet2, 0, viewModelCoverIndexGetViewDataBindingResolveInt3);
        }
        // The nested bindings run after this one's own views so they see the view model just
        // assigned above.
        executeBindingsOn(this.coverHolder);
        executeBindingsOn(this.tagsView);
        executeBindingsOn(this.mediaItem);
    }
}
