/*
 * Data-binding base for the SMS login layout. It holds final references to the layout's button,
 * code input, back icon, loading page and three text views, plus the SmsLoginViewModel that
 * SmsLoginBindingImpl reads when it fills the texts.
 */
package com.evrovan.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.evrovan.login.viewmodel.SmsLoginViewModel;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.view.CodeEditText;

public abstract class SmsLoginBinding extends ViewDataBinding {

    /**
     * Set through SmsLoginBindingImpl.setViewModel and null until then; with a null view model,
     * the impl sets both bound texts to null.
     */
    protected SmsLoginViewModel viewModel;
    public final QMUIAlphaButton loginButton;
    public final CodeEditText codeInput;
    public final ImageView backIcon;
    public final LoadingPage loadingPage;
    public final TextView tipText;
    public final TextView loginTitle;
    public final TextView logoutTitle;

    /**
     * The views are stored exactly as passed, and the first three arguments go straight to
     * ViewDataBinding.
     */
    protected SmsLoginBinding(Object bindingComponent, View rootRef, int techniqueId,
                              QMUIAlphaButton loginButton,
                              CodeEditText codeInput,
                              ImageView backIcon,
                              LoadingPage loadingPage,
                              TextView tipText,
                              TextView loginTitle,
                              TextView logoutTitle) {
        super(bindingComponent, rootRef, techniqueId);
        this.loginButton = loginButton;
        this.codeInput = codeInput;
        this.backIcon = backIcon;
        this.loadingPage = loadingPage;
        this.tipText = tipText;
        this.loginTitle = loginTitle;
        this.logoutTitle = logoutTitle;
    }


}
