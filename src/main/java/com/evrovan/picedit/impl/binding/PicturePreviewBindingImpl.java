/*
 * Binds the picture preview layout to its view model's music helper and to the picture editor.
 * executeBindings follows viewModel.musicHelper to two LiveData values, one showing or hiding the
 * play and title views and one setting the title text, and registers them in slots 0 and 1 so
 * their changes schedule new passes. Clicks on play and title both route through onViewClicked to
 * the editor's togglePlayback. Dirty bits: 0x1 visibility, 0x2 title, 0x4 view model, 0x8 editor,
 * 0x10 full rebind.
 */
package com.evrovan.picedit.impl.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.PictureEdit;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;

public class PicturePreviewBindingImpl extends PicturePreviewBinding implements com.evrovan.picedit.impl.listener.ClickPositionListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no bindings; mapBindings places them at slots 3 to 9 so the
        // constructor can hand them to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_tool, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.over_player, 5);
        sViewsWithIds.put(R.id.template, 6);
        sViewsWithIds.put(R.id.main_menu, 7);
        sViewsWithIds.put(R.id.second_menu, 8);
        sViewsWithIds.put(R.id.do_loading, 9);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 serves the play view with source id 2 and mCallback2 the title with id 1; both
     * ids lead to the same action.
     */
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Starts fully set so pending bindings report true until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public PicturePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 is the root layout, 1 the title, 2 play, and 3 to 9 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PicturePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the music enabled LiveData and 1 for the audio name
        // LiveData.
        super(bindingComponent, root, 2
            , (com.evrovan.page.loading.LoadingPage) bindings[9]
            , (androidx.fragment.app.FragmentContainerView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (com.evrovan.page.view.MarqueeTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only play and title have their tags cleared here besides the root, because the other
        // views were found by id rather than by binding tag.
        this.play.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 2);
        mCallback2 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches every mask in executeBindings, so the first pass attaches
                // listeners, sets visibility and sets the title.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.previewViewModel == variableId) {
            setViewModel((PicturePreviewViewModel) variable);
        }
        else if (BR.pictureEdit == variableId) {
            setPictureEdit((PictureEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PicturePreviewViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // 0x4 is in the 0x15 and 0x16 masks, so a new view model rereads both LiveData values
            // and moves both registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.previewViewModel);
        super.requestRebind();
    }

    public void setPictureEdit(PictureEdit Variable) {
        this.mPictureEdit = Variable;
        synchronized(this) {
            // 0x8 appears in no mask of executeBindings; the editor is read only when a click
            // arrives, so this rebind changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pictureEdit);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the visibility LiveData and slot 1 the title LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        // A whole-object change sets 0x1, which limits the next pass to visibility; the title
        // handler below sets 0x2 for the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
            // Bits are copied and cleared under the lock so a change during this pass gets its own
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet1 = null;
        com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel viewModel = mViewModel;
        int viewModelVisibleShowInt0 = 0;
        com.evrovan.picedit.impl.viewmodel.MusicPanelViewModel viewModelMusicHelper = null;
        com.evrovan.picedit.impl.PictureEdit pictureEdit = mPictureEdit;
        MutableLiveData<Boolean> viewModelVisible = null;
        boolean viewModelVisibleGet0 = false;
        MutableLiveData<String> viewModelTitle = null;

        // 0x17 means visibility, title, view model or full rebind is dirty, the only cases that
        // need musicHelper.
        if ((dirtyFlags & 0x17L) != 0) {


                // read viewModel.musicHelper
                viewModelMusicHelper = (viewModel != null) ? viewModel.musicHelper : null;

                if ((dirtyFlags & 0x15L) != 0) {
                        // read viewModel.musicHelper.visible
                        viewModelVisible = (viewModelMusicHelper != null) ? viewModelMusicHelper.musicEnabledState : null;
                        // Registering slot 0 again replaces any earlier LiveData; when the view
                        // model or helper is null the slot is emptied.
                        updateLiveDataRegistration(0, viewModelVisible);


                        // read viewModel.musicHelper.visible.get()
                        viewModelVisibleGet0 = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
                    if((dirtyFlags & 0x15L) != 0) {
                        if(viewModelVisibleGet0) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.musicHelper.visible.get() ? View.VISIBLE : View.GONE
                        viewModelVisibleShowInt0 = viewModelVisibleGet0 ? View.VISIBLE : View.GONE;
                }
                // 0x16: the title text depends on title changes, a new view model or a full
                // rebind, not on visibility.
                if ((dirtyFlags & 0x16L) != 0) {


                        // read viewModel.musicHelper.title
                        viewModelTitle = (viewModelMusicHelper != null) ? viewModelMusicHelper.audioNameState : null;
                        updateLiveDataRegistration(1, viewModelTitle);


                        // read viewModel.musicHelper.title.get()
                        viewModelTitleGet1 = viewModelTitle != null ? viewModelTitle.getValue() : null;
                }
        }
        // The listeners never change, so they are set only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            this.play.setOnClickListener(mCallback1);
            this.title.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Example: musicEnabledState holding true shows both views; false, null or a missing
            // helper gives View.GONE, since safeUnbox turns null into false.
            this.play.setVisibility(viewModelVisibleShowInt0);
            this.title.setVisibility(viewModelVisibleShowInt0);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null title, from a missing helper or an unset LiveData, is passed through to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet1);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (title) and 2 (play) both toggle playback; a click before the editor is set
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // pictureEdit
                com.evrovan.picedit.impl.PictureEdit pictureEdit = mPictureEdit;
                // pictureEdit != null
                boolean pictureEditJavaLangObjectNull = false;



                pictureEditJavaLangObjectNull = (pictureEdit) != (null);
                if (pictureEditJavaLangObjectNull) {




                    pictureEdit.togglePlayback();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // pictureEdit
                com.evrovan.picedit.impl.PictureEdit pictureEdit = mPictureEdit;
                // pictureEdit != null
                boolean pictureEditJavaLangObjectNull = false;



                pictureEditJavaLangObjectNull = (pictureEdit) != (null);
                if (pictureEditJavaLangObjectNull) {




                    pictureEdit.togglePlayback();
                }
                break;
            }
        }
    }
}
