/*
 * Declares the binding for the privacy page: a back icon, a WebView for the content, a title and a
 * divider, plus the view model the subclass stores.
 */
package com.evrovan.login.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrovan.login.viewmodel.LoginViewModel;

public abstract class PrivacyPageBinding extends ViewDataBinding {

    public final ImageView backIcon;

    public final WebView contentWebView;

    public final TextView titleText;

    public final View dividerView;

    /**
     * Stored by the subclass but not read by any binding expression.
     */
    protected LoginViewModel viewModel;

    protected PrivacyPageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backIcon, WebView contentWebView, TextView titleText, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.contentWebView = contentWebView;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }
}
