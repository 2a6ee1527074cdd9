/*
 * Shows a web page with a title inside the login flow and handles back navigation for it. The URL
 * and title come from newInstance and are re-read from the arguments in initWidgets. initViewModel
 * then configures the WebView and the title, and loadPage starts loading. Back first walks the
 * WebView's own history and pops this fragment only when none is left.
 */
package com.evrovan.login.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.login.BR;
import com.evrovan.login.LoginResources;
import com.evrovan.login.binding.PrivacyPageBinding;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.page.BaseFragment;

/**
 * 登录之前的隐私Web页面
 */

public class LoginPrivacyFragment extends BaseFragment<PrivacyPageBinding, LoginViewModel> {
    private String url;
    private String title;

    /**
     * url and title are kept in plain fields and also in the arguments Bundle.
     */
    public static LoginPrivacyFragment newInstance(String url, String title) {
        LoginPrivacyFragment fragment = new LoginPrivacyFragment();
        fragment.url = url;
        fragment.title = title;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LoginResources.Layout.login_privacy_page;
    }

    @Override
    public int getVariableId() {
        return BR.privacyViewModel;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Arguments outlive fragment re-creation while the plain fields do not, so the fields are
        // refreshed from them whenever arguments exist.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            title = getArguments().getString("title");
        }
        // Runs before loadPage so the settings and clients are in place when the first request
        // starts.
        initViewModel();

        loadPage(url);
        binding.backIcon.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        goBackOrExit();
    }

    private void initViewModel() {
        WebSettings webSettings = binding.contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // LOAD_NO_CACHE makes every load go to the network instead of using the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true); // Web Storage
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed text zoom of 100 keeps page text at its own size regardless of the system font
        // scale.
        webSettings.setTextZoom(100);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.contentWebView.setWebViewClient(new WebViewClient());
        binding.contentWebView.setWebChromeClient(new PrivacyWebChromeClient());

        binding.titleText.setText(title);
        // Safe browsing is turned off only when the device runs exactly API level 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            binding.contentWebView.getSettings().setSafeBrowsingEnabled(false);
        }

    }

    private void loadPage(String url) {
        binding.contentWebView.onResume();
        binding.contentWebView.loadUrl(url);
    }

    private void goBackOrExit() {
        // Example: after following one link, the first back returns to the original page and the
        // second pops this fragment.
        if (binding.contentWebView.canGoBack()) {
            binding.contentWebView.goBack();
            return;
        }
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    private static class PrivacyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult jsResult) {
            // Confirms each alert at once and returns true, so no dialog appears and the page's
            // alert call returns immediately.
            jsResult.confirm();
            return true;
        }

    }

}
