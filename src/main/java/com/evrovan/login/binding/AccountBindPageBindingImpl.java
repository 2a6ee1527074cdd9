/*
 * Binds the account-bind layout to a LoginViewModel. The constructor resolves views into fixed
 * slots, and setter and LiveData callbacks set bits in dirtyFlags. executeBindings() atomically
 * takes those bits and copies the view model's button text onto the login button. Only the button
 * text is observed, in local field slot 0.
 */
package com.evrovan.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.login.R;
import com.evrovan.login.viewmodel.LoginViewModel;

public class AccountBindPageBindingImpl extends AccountBindPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root layout and slot 1 is the
     * login button, which is located by its tag rather than listed here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_login_page, 2);
        sViewsWithIds.put(R.id.tv_bind_login_title, 3);
        sViewsWithIds.put(R.id.tv_bind_login_tip, 4);
        sViewsWithIds.put(R.id.et_input_number_phone_code, 5);
        sViewsWithIds.put(R.id.tv_change_phone_number, 6);
        sViewsWithIds.put(R.id.login_loading, 7);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the button-text LiveData changed, 0x2 means a new view model was set and 0x4
     * means everything was invalidated. The initial -1 has all bits set.
     */
    private long dirtyFlags = -1;

    public AccountBindPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root, the tagged login button and the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AccountBindPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the single observable slot used for the button-text LiveData.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.alpha.QMUIAlphaButton) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.evrovan.page.loading.LoadingPage) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the binding tags keeps a later lookup from treating these views as unbound
        // layout roots.
        this.loginButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside the 0x7 mask in executeBindings, so a full invalidation refreshes
            // the button text.
            dirtyFlags = 0x4L;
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
        // Only the bindViewModel variable is accepted; returning false for other ids lets the
        // caller know it was ignored.
        if (com.evrovan.login.BR.bindViewModel == variableId) {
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
            // 0x2 forces a rebind that reads the new view model's LiveData and re-registers the
            // observer.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evrovan.login.BR.bindViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonText(MutableLiveData<String> viewModelButtonText, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty; other field ids are
        // ignored.
        if (fieldId == com.evrovan.login.BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change arriving during the rebind sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelButtonTextGet = null;
        com.evrovan.login.viewmodel.LoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelButtonText = null;

        // Any of the three bits triggers this. For example, after setViewModel the flags are 0x2,
        // 0x2 & 0x7 is nonzero, and the text is re-read and applied.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.buttonText
                    viewModelButtonText = viewModel.getButtonText();
                }
                // Moves the observer from the previous LiveData to this one, or drops it when the
                // view model or its LiveData is null.
                updateLiveDataRegistration(0, viewModelButtonText);


            if (viewModelButtonText != null) {
                // read viewModel.buttonText.get()
                viewModelButtonTextGet = viewModelButtonText.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model the text becomes null, which clears the button label.
            TextViewBindingAdapter.setText(this.loginButton, viewModelButtonTextGet);
        }
    }

}
