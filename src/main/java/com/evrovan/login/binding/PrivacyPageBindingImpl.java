/*
 * Binds the privacy page layout. It resolves the root and four id-marked views into slots and
 * observes nothing, so executeBindings() only clears dirtyFlags. The view model is stored when set
 * but never read into the views.
 */
package com.evrovan.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.login.R;
import com.evrovan.login.viewmodel.LoginViewModel;

public class PrivacyPageBindingImpl extends PrivacyPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root layout, located by its tag; the four ids fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_login_page, 1);
        sViewsWithIds.put(R.id.tv_privacy_title, 2);
        sViewsWithIds.put(R.id.view_divide_line, 3);
        sViewsWithIds.put(R.id.login_privacy_content, 4);
    }

    private final ConstraintLayout rootLayout;

    /**
     * The initial -1 keeps hasPendingBindings() true until the first rebind.
     */
    private long dirtyFlags = -1;

    public PrivacyPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrivacyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: no LiveData is observed. Each cast takes the view from the slot
        // assigned above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value marks the binding pending until executeBindings() runs.
            dirtyFlags = 0x2L;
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
        // Only the privacyViewModel variable id is accepted; any other id returns false.
        if (com.evrovan.login.BR.privacyViewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel viewModel) {
        // Only the field is updated; no flag is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
