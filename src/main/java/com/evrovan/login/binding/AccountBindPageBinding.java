/*
 * Declares the binding for the account-bind page: public handles to its login button, phone input,
 * close icon, loading page, tip, title and change-phone views, plus the view model the subclass
 * binds.
 */
package com.evrovan.login.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.page.loading.LoadingPage;

public abstract class AccountBindPageBinding extends ViewDataBinding {

    public final QMUIAlphaButton loginButton;

    public final EditText phoneInput;

    public final ImageView closeIcon;

    public final LoadingPage loadingPage;

    public final TextView tipText;

    public final TextView titleText;

    public final TextView changePhoneText;

    /**
     * Set through setViewModel in the subclass; the login button's text is read from it during
     * each rebind.
     */
    protected LoginViewModel viewModel;

    protected AccountBindPageBinding(Object bindingComponent, View root, int localFieldCount
            , QMUIAlphaButton loginButton, EditText phoneInput, ImageView closeIcon, LoadingPage loadingPage
            , TextView tipText, TextView titleText, TextView changePhoneText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.closeIcon = closeIcon;
        this.loadingPage = loadingPage;
        this.tipText = tipText;
        this.titleText = titleText;
        this.changePhoneText = changePhoneText;
    }
}
