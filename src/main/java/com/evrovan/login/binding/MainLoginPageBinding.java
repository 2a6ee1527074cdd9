/*
 * Declares the binding for the main login page. It gives public handles to the login button,
 * agreement checkbox, phone input, back, close, QQ and WeChat icons, loading page, root layout,
 * and the text views for change-phone, title, other-login title and privacy, plus the view model
 * the subclass binds.
 */
package com.evrovan.login.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaButton;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.page.loading.LoadingPage;

public abstract class MainLoginPageBinding extends ViewDataBinding {

    public final QMUIAlphaButton loginButton;

    public final CheckBox agreementCheckBox;

    public final EditText phoneInput;

    public final ImageView backIcon;

    public final ImageView closeIcon;

    public final ImageView qqIcon;

    public final ImageView wechatIcon;

    public final LoadingPage loadingPage;

    public final ConstraintLayout rootLayout;

    public final TextView changePhoneText;

    public final TextView titleText;

    public final TextView otherLoginTitle;

    public final TextView privacyText;

    /**
     * The subclass reads button and title text from this during each rebind.
     */
    protected LoginViewModel viewModel;

    protected MainLoginPageBinding(Object bindingComponent, View root, int localFieldCount
            , QMUIAlphaButton loginButton, CheckBox agreementCheckBox, EditText phoneInput
            , ImageView backIcon, ImageView closeIcon, ImageView qqIcon, ImageView wechatIcon
            , LoadingPage loadingPage, ConstraintLayout rootLayout, TextView changePhoneText
            , TextView titleText, TextView otherLoginTitle, TextView privacyText) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.agreementCheckBox = agreementCheckBox;
        this.phoneInput = phoneInput;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.qqIcon = qqIcon;
        this.wechatIcon = wechatIcon;
        this.loadingPage = loadingPage;
        this.rootLayout = rootLayout;
        this.changePhoneText = changePhoneText;
        this.titleText = titleText;
        this.otherLoginTitle = otherLoginTitle;
        this.privacyText = privacyText;
    }
}
