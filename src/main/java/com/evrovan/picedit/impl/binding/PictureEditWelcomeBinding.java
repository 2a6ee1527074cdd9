/*
 * Binds the picture-edit welcome layout by mapping thirteen view slots and keeping a bit mask of
 * what has changed. Setters and LiveData callbacks only set dirty bits and request a rebind;
 * executeBindings later reads and clears the mask and updates just the views whose bits are set.
 * Typing in inputEdit flows back through the inverse listener into setText. Clicks on four views
 * come back through onViewClicked, which routes each one to the fragment or the view model by its
 * source id.
 */
package com.evrovan.picedit.impl.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;

public class PictureEditWelcomeBinding extends PictureEditWelcomeBaseBinding implements com.evrovan.picedit.impl.listener.ClickPositionListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    private final android.widget.FrameLayout mRootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of binding.text
            //         is binding.setText(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputEdit);
            java.lang.String text = PictureEditWelcomeBinding.this.text;
            PictureEditWelcomeBinding binding = PictureEditWelcomeBinding.this;
            // binding != null
            if (binding != null) {
                binding.setText(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits are 0x1 hintTitle LiveData, 0x2 hintContent LiveData, 0x4 text, 0x8 fragment,
     * 0x10 view model and 0x20 full invalidate. The constructor's invalidateAll replaces the
     * initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views found by resource id go into slots 7 to 12; slots 1 to 6 are filled from the
        // layout's binding tags and slot 0 is the root.
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.background_image1, 8);
        sViewsWithIds.put(R.id.text_background1, 9);
        sViewsWithIds.put(R.id.text_background2, 10);
        sViewsWithIds.put(R.id.number_limit, 11);
        sViewsWithIds.put(R.id.writing_image, 12);
    }

    /**
     * Each listener is a ClickPositionListener created with this binding as its callback and the
     * source id that onViewClicked switches on.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    public PictureEditWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PictureEditWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the LiveData registration slots for hintTitle (0) and
        // hintContent (1).
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (com.evrovan.page.view.EditTextWithCursorDrawable) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[12]
        );
        // Only the tag-mapped views (slots 1 to 6) and the root have their tags cleared; views
        // found by id keep theirs.
        this.refreshButton.setTag(null);
        this.closeButton.setTag(null);
        this.nextButton.setTag(null);
        this.inputEdit.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.countText.setTag(null);
        this.nextText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 4);
        mCallback2 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 2);
        mCallback3 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 3);
        mCallback4 = new com.evrovan.picedit.impl.listener.ClickPositionListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x20, which every mask tested in executeBindings includes, so the next pass
     * refreshes all views and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        }
        else if (BR.fragment == variableId) {
            setFragment((com.evrovan.picedit.impl.fragment.PictureEditWelcomeFragment) variable);
        }
        else if (BR.welcomeViewModel == variableId) {
            setViewModel((com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x4, so the next pass writes the text into inputEdit; no other branch reads that bit.
     */
    public void setText(java.lang.String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }
    /**
     * No branch of executeBindings tests bit 0x8; the fragment is only read at click time in
     * onViewClicked.
     */
    public void setFragment(com.evrovan.picedit.impl.fragment.PictureEditWelcomeFragment fragment) {
        this.fragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls inside both 0x31 and 0x32, so a new view model re-registers both hint
     * LiveData objects and refreshes countText and nextText.
     */
    public void setViewModel(com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.welcomeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 match the LiveData slots registered in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondText((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only when fieldId is BR._all does this set bit 0x1 and return true, which makes the base
     * class request a rebind; other ids leave the flags untouched.
     */
    private boolean onChangeFirstText(MutableLiveData<java.lang.String> FirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as onChangeFirstText, but for hintContent and bit 0x2.
     */
    private boolean onChangeSecondText(MutableLiveData<java.lang.String> SecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        com.evrovan.picedit.impl.fragment.PictureEditWelcomeFragment fragment = this.fragment;
        com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel viewModel = this.viewModel;

        java.lang.String viewModelHintTitleGet = null;
        java.lang.String viewModelHintContentGet = null;

        // 0x33 covers both hint bits, the view model bit and the full invalidate. For example,
        // after setViewModel the mask is 0x10; 0x10 & 0x31 and 0x10 & 0x32 are both nonzero, so
        // both hints are read.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<java.lang.String> viewModelHintTitle = null;
                if ((viewModel) != (null)) {
                    viewModelHintTitle = viewModel.hintTitle;
                }
                // Registering slot 0 with the current LiveData, or with null when there is no view
                // model, moves the observer to the new object so later value changes raise bit
                // 0x1.
                updateLiveDataRegistration(0, viewModelHintTitle);
                if ((viewModelHintTitle) != (null)) {
                    // read viewModel.hintTitle value
                    viewModelHintTitleGet = viewModelHintTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<java.lang.String> viewModelHintContent = null;
                if ((viewModel) != (null)) {
                    viewModelHintContent = viewModel.hintContent;
                }
                updateLiveDataRegistration(1, viewModelHintContent);
                if ((viewModelHintContent) != (null)) {
                    // read viewModel.hintContent value
                    viewModelHintContentGet = viewModelHintContent.getValue();
                }
            }
        }

        // Listeners and the text watcher are attached only on a full invalidate, so ordinary
        // rebinds leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.refreshButton.setOnClickListener(mCallback1);
            this.closeButton.setOnClickListener(mCallback4);
            this.nextButton.setOnClickListener(mCallback2);
                TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
            this.nextText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, text);
        }
        // countText shows the hintTitle value and nextText the hintContent value; a null value, as
        // when there is no view model, is passed on as it is.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelHintTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.nextText, viewModelHintContentGet);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // Fields are read once into locals, so each branch works on one snapshot of the bound
        // objects.
        com.evrovan.picedit.impl.viewmodel.PictureEditWelcomeViewModel viewModel = this.viewModel;
        java.lang.String text = this.text;
        com.evrovan.picedit.impl.fragment.PictureEditWelcomeFragment fragment = this.fragment;

        switch(sourceId) {
            // Id 4 is the refreshButton listener.
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showNextHint();
                }
                break;
            }
            // Id 2 is the nextButton listener. It passes the current text, which may be null.
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.openEditPage(text)
                    fragment.openEditPage(text);
                }
                break;
            }
            // Id 3 is the nextText listener; like the other fragment cases, it does nothing while
            // no fragment is set.
            case 3: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.restoreInput()
                    fragment.restoreInput();
                }
                break;
            }
            // Id 1 is the closeButton listener.
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    // fragment.closePage()
                    fragment.closePage();
                }
                break;
            }
        }
    }
}
