/*
 * Concrete data binding for the SMS login layout: it observes two LiveData strings on
 * SmsLoginViewModel and copies their values into tipText and loginButton. Each change sets a bit
 * in dirtyFlags: 0x1 for slot 0 (getTitleText), 0x2 for slot 1 (getTipLive), 0x4 for a new view
 * model and 0x8 for a full invalidation. executeBindings then takes the bits and updates only the
 * views whose masks match. No text appears until setViewModel is called.
 */
package com.evrovan.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.evrovan.login.BR;
import com.evrovan.login.R;
import com.evrovan.login.viewmodel.SmsLoginViewModel;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.CodeEditText;

public class SmsLoginBindingImpl extends SmsLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to their slots 3 to 7 in the bindings array; slots 0 to 2 (the root, tipText
     * and loginButton) are filled by mapBindings without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_back_login_page, 3);
        sViewsWithIds.put(R.id.tv_logout_title, 4);
        sViewsWithIds.put(R.id.tv_login_title, 5);
        sViewsWithIds.put(R.id.et_input_number_sms_code_one, 6);
        sViewsWithIds.put(R.id.logout_loading_page, 7);
    }

    public SmsLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SmsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two LiveData registration slots, 0 and 1, used by executeBindings and
        // onFieldChange. Each cast assumes the view type the layout has at that index.
        super(bindingComponent, root, 2
                , (QMUIAlphaButton) bindings[2]
                , (CodeEditText) bindings[6]
                , (ImageView) bindings[3]
                , (LoadingPage) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
        );
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sees a null view model and sets both texts to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it replaces the all-ones initial value. Since 0x8
            // lies in both masks 0xd and 0xe, the next pass refreshes both views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is recognised; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SmsLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SmsLoginViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x4 is in both masks, so a new view model, even a null one, re-registers both
        // LiveData slots and rewrites both views.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelCode((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> viewModelPhoneNumber, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCode(MutableLiveData<String> viewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SmsLoginViewModel viewModel = this.viewModel;
        String viewModelPhoneNumberGet = null;
        String viewModelCodeGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8|0x4|0x1. For example, if only slot 0 changed, the flags are 0x1: this
            // block runs, the 0xe block does not, and only tipText is rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                // Registering slot 0 with the current LiveData, or with null, moves observation to
                // the new view model's object.
                MutableLiveData<String> viewModelPhoneNumber = viewModel != null ? viewModel.getTitleText() : null;
                updateLiveDataRegistration(0, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read viewModel.phoneNumber.get()
                    viewModelPhoneNumberGet = viewModelPhoneNumber.getValue();
                }


            }
            if ((dirtyFlags & 0xeL) != 0) {

                MutableLiveData<String> viewModelCode = viewModel != null ? viewModel.getTipLive() : null;
                updateLiveDataRegistration(1, viewModelCode);


                if (viewModelCode != null) {
                    // read viewModel.code.get()
                    viewModelCodeGet = viewModelCode.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The value is null when there is no view model, no LiveData or no value set, and that
            // clears the button text.
            TextViewBindingAdapter.setText(this.loginButton, viewModelCodeGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tipText, viewModelPhoneNumberGet);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
}
