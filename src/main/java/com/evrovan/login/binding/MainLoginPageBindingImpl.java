/*
 * Binds the main login layout to a LoginViewModel. Two LiveData values are observed, button text
 * in local field slot 0 and title text in slot 1. Their change callbacks and setViewModel() set
 * bits in dirtyFlags. executeBindings() atomically takes those bits and updates only the views
 * whose inputs changed, re-registering observers as it goes.
 */
package com.evrovan.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.login.R;
import com.evrovan.login.viewmodel.LoginViewModel;

public class MainLoginPageBindingImpl extends MainLoginPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots 3 to 12; slots 0 to 2 are the root, the title and the login
        // button, which are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_login_page, 3);
        sViewsWithIds.put(R.id.iv_back_login_page, 4);
        sViewsWithIds.put(R.id.et_input_number_phone_code, 5);
        sViewsWithIds.put(R.id.checkbox_allow_privacy, 6);
        sViewsWithIds.put(R.id.tv_privacy_content, 7);
        sViewsWithIds.put(R.id.tv_change_phone_number, 8);
        sViewsWithIds.put(R.id.tv_other_login_title, 9);
        sViewsWithIds.put(R.id.iv_login_wechat, 10);
        sViewsWithIds.put(R.id.iv_login_qq, 11);
        sViewsWithIds.put(R.id.login_loading, 12);
    }

    /**
     * Bit 0x1 is a button-text change, 0x2 a title-text change, 0x4 a new view model and 0x8 a
     * full invalidation. The initial -1 has all bits set.
     */
    private long dirtyFlags = -1;

    public MainLoginPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainLoginPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves the two observer slots. Each cast picks the view from the
        // slot assigned above, so the argument order must follow the superclass constructor.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[2]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.evrovan.page.loading.LoadingPage) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared on the three views that came from binding tags.
        this.loginButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both the 0xd and 0xe masks, so both texts are refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.evrovan.login.BR.loginViewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is also in both masks, because a new view model can change both LiveData
            // sources.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.evrovan.login.BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers here must match the indices passed to updateLiveDataRegistration below.
            case 0 :
                return onChangeButtonText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonText(MutableLiveData<String> viewModelButtonText, int fieldId) {
        // Only BR._all counts as a change; any other field id leaves the flags untouched.
        if (fieldId == com.evrovan.login.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(MutableLiveData<String> viewModelTitleText, int fieldId) {
        if (fieldId == com.evrovan.login.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset under the lock, so updates during the pass are kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelButtonTextGet = null;
        java.lang.String viewModelTitleTextGet = null;
        com.evrovan.login.viewmodel.LoginViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8. For example, a title-only change sets 0x2: 0x2 & 0xd is 0,
            // so the button is skipped, while 0x2 & 0xe is 2, so the title is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {
                MutableLiveData<String> viewModelButtonText = null;
                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
                // Registers slot 0 on the current LiveData, or unregisters it when there is none.
                updateLiveDataRegistration(0, viewModelButtonText);

                if (viewModelButtonText != null) {
                    // read viewModel.buttonText.get()
                    viewModelButtonTextGet = viewModelButtonText.getValue();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                MutableLiveData<String> viewModelTitleText = null;
                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                // The same re-registration for the title LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelTitleText);

                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    viewModelTitleTextGet = viewModelTitleText.getValue();
                }
            }
        }
        // The same masks gate the view writes, so a view is only touched when its text was
        // actually recomputed above.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.loginButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
    }

}
