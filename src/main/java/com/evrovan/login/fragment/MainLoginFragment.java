/*
 * Runs the main login page: a gateway phone lookup on start, SMS code login for a typed number,
 * and QQ or WX login, all gated on the agreement checkbox. A looked-up number is shown formatted
 * and locked, beside a privacy text whose third link depends on the carrier; without a number the
 * input is cleared for manual entry. Results arrive through the view model's LiveData. A login
 * either ends the activity with callback value "1" or, in bind mode after a QQ or WX login with no
 * stored bind phone, replaces this page with AccountBindFragment. Privacy text links open
 * LoginPrivacyFragment.
 */
package com.evrovan.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.login.AccountSettings;
import com.evrovan.login.BR;
import com.evrovan.login.LoginActivity;
import com.evrovan.login.LoginResources;
import com.evrovan.login.beacon.LoginCancelBean;
import com.evrovan.login.beacon.LoginImplBean;
import com.evrovan.login.binding.MainLoginPageBinding;
import com.evrovan.login.error.LoginErrorHelper;
import com.evrovan.login.error.PhoneNumberFormatter;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.ui.TouchAreaUtils;
import com.evrovan.page.view.ColorUrlSpanWithoutUnderline;
import com.tencent.lu.api.LUUserInfo;
import com.tencent.lu.extension.phone.model.GatewayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqlive.modules.vbrouter.utils.UrlUtils;

/**
 * 主登录界面
 */

public class MainLoginFragment extends BaseLoginFragment<MainLoginPageBinding, LoginViewModel> {
    /**
     * Set by newInstance. When true, a QQ or WX login goes to AccountBindFragment if
     * UrlUtils.isEmpty accepts the stored bind phone.
     */
    private boolean needBind;

    public MainLoginFragment() {
    }

    /**
     * Given to each link span built in setPrivacyText, so link taps reach openPrivacyPage.
     */
    private ColorUrlSpanWithoutUnderline.OnLinkClickListener linkListener = this::openPrivacyPage;

    private void openPrivacyPage(String url, String title) {
        // Adds rather than replaces, and uses the back stack, so the privacy page's back action
        // pops it and this page stays underneath.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .add(LoginResources.Id.login_parent_container, LoginPrivacyFragment.newInstance(url, title))
                    .addToBackStack((String) null)
                    .commit();
        }
    }

    public static MainLoginFragment newInstance(boolean bindMode, String source) {
        MainLoginFragment page = new MainLoginFragment();
        page.needBind = bindMode;
        page.source = source;
        return page;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LoginResources.Layout.login_main_page;
    }

    @Override
    public int getVariableId() {
        return BR.loginViewModel;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Cleared by onLoginResult on any non-null login; while it stays set, onDestroyView
        // reports a cancel.
        LoginActivity.enabled = true;
        viewModel.setPageSource(source);
        createLoadingDialog(1);
        watchPhoneInput();
        binding.loadingPage.setBackgroundColor(Color.WHITE);
        binding.closeIcon.setOnClickListener(this::onCloseClick);
        binding.backIcon.setOnClickListener(this::onSkipClick);
        binding.loginButton.setOnClickListener(this::onSendCodeClick);
        // Widens the checkbox's touch area by 10 dp, converted to pixels for the screen's density.
        TouchAreaUtils.expandTouchArea(binding.agreementCheckBox, DensityUtil.dp2px(getContext(), 10.0f));
        binding.changePhoneText.setOnClickListener(this::onSwitchAccountClick);
        // The QQ icon runs onQqLoginClick. The WX icon is visible only when isWxInstalled
        // reports the WX app installed, and it runs onWechatLoginClick.
        binding.qqIcon.setOnClickListener(this::onQqLoginClick);
        binding.wechatIcon.setVisibility(isWxInstalled() ? View.VISIBLE : View.GONE);
        binding.wechatIcon.setOnClickListener(this::onWechatLoginClick);

        // The loading page covers the screen until onPhoneInfoLoaded hides it for either gateway
        // outcome.
        binding.loadingPage.showLoading();
        viewModel.loginByGateway(false);
        LoginImplBean.create().setLogFrom(source).setImpPage("1").report();
    }

    private void onCloseClick(View view) {
        finishActivity();
    }

    private void onSkipClick(View view) {
        finishActivity();
    }

    private void onSendCodeClick(View view) {
        submitLogin();
    }

    private void onSwitchAccountClick(View view) {
        viewModel.showSmsCodeLogin();
    }

    private void onQqLoginClick(View view) {
        // Both third-party logins require the agreement checkbox; without it only the privacy
        // toast appears.
        if (binding.agreementCheckBox.isChecked()) {
            viewModel.qqLogin(getContext());
        } else {
            showPrivacyHintToast();
        }
    }

    private void onWechatLoginClick(View view) {

        if (binding.agreementCheckBox.isChecked()) {
            if (getContext() != null) {
                viewModel.wxLogin(getContext());
            }
        } else {
            showPrivacyHintToast();
        }
    }

    private boolean isWxInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), LoginViewModel.WX_APP_ID);
        return api.isWXAppInstalled();
    }

    private void submitLogin() {
        // All four branches need the checkbox. While isLoading is true, the phone login is
        // submitted with the loading dialog shown first. After showPrivacyHint has cleared
        // loading, the typed number requests an SMS code instead, answered through
        // handleCodeResult.
        if (viewModel.isLoading()) {
            // 代表正在登录当中，需要判定协议是否已经选中
            if (binding.agreementCheckBox.isChecked()) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                // 提交登录
                viewModel.submitPhoneLogin(false);
            } else {
                //未勾选时要toast提示
                showPrivacyHintToast();
            }
        } else {
            if (binding.agreementCheckBox.isChecked()) {
                // 尝试获取验证码
                viewModel.sendSmsCode(getActivity(), binding.phoneInput.getText().toString());
            } else {
                showPrivacyHintToast();
            }
        }
    }

    private void showPrivacyHintToast() {
        if (getActivity() != null) {
            ToastBuilder.makeText(getActivity(), getString(LoginResources.StringRes.login_need_allow_privacy_toast), Toast.LENGTH_SHORT)
                    .setAvoidKeyboard(true).show();
        }
    }

    private void watchPhoneInput() {
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 11 characters enable the button, while 0, 10 or 12 disable it. The
                // setText in showPhoneNumber also passes through here after its setEnabled(true),
                // so the button then follows the formatted text's length.
                if (!UrlUtils.isEmpty(s) && s.length() == 11) {
                    binding.loginButton.setEnabled(true);
                } else {
                    binding.loginButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getPhoneLoginResult().observe(this, this::onPhoneInfoLoaded);
        viewModel.getErrorCode().observe(this, this::handleCodeResult);
        viewModel.getUserInfo().observe(this, this::onLoginResult);
    }

    private void onPhoneInfoLoaded(GatewayResult gatewayResult) {

        // Clears the white background set in initWidgets so the page shows through once loading
        // ends.
        binding.loadingPage.setBackgroundColor(Color.TRANSPARENT);
        binding.loadingPage.hideLoading();
        if (gatewayResult != null) {
            showPhoneNumber(gatewayResult);
        } else {
            showPrivacyHint();
        }
    }

    private void handleCodeResult(Integer code) {
        // Zero means the code was sent: the typed number goes to a new SmsLoginFragment added on
        // the back stack. Other codes reach LoginErrorHelper.showError.
        if (code == 0) {
            // 获取验证码回调成功
            String phone = binding.phoneInput.getText().toString();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .add(LoginResources.Id.login_parent_container, SmsLoginFragment.newInstance
                                (1, source, phone))
                        .addToBackStack((String) null)
                        .commit();
            }
        } else {
            LoginErrorHelper.showError(getActivity(), code);
        }
    }

    private void onLoginResult(LUUserInfo info) {
        // Dismissed for every result, null included, since submitLogin may have shown it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (info != null) {
            // Cleared before any branch, so the replace below destroys this view without a cancel
            // report; AccountBindFragment sets it again in its own setup.
            LoginActivity.enabled = false;
            // Types other than QQ, WX and PHONE match no case, so the activity is not finished for
            // them.
            switch (info.getType()) {
                case QQ:
                case WX:
                    // Example: in bind mode, a WX login with an empty stored bind phone swaps in
                    // the bind page without calling loginCallback. With a stored phone, or outside
                    // bind mode, it finishes like a PHONE login.
                    if (needBind && UrlUtils.isEmpty(AccountSettings.getInstance()
                            .getBindPhone())) {
                        if (getFragmentManager() != null) {
                            // Uses replace without the back stack, so back does not return to this
                            // login page.
                            getFragmentManager().beginTransaction()
                                    .replace(LoginResources.Id.login_parent_container, AccountBindFragment
                                            .newInstance(source))
                                    .commit();
                        }
                        return;
                    }
                    if (LoginActivity.loginCallback != null) {
                        LoginActivity.loginCallback.onFinish("1");
                    }
                    finishActivity();
                    break;
                case PHONE:
                    if (LoginActivity.loginCallback != null) {
                        LoginActivity.loginCallback.onFinish("1");
                    }
                    finishActivity();
                    break;
            }
        }
    }

    /**
     * The carrier code picks both the hint's carrier name and its link URL.
     */
    private void showPhoneNumber(GatewayResult gatewayResult) {
        // Once a number is known, the close icon replaces the back icon and the change-phone text
        // offers SMS login instead.
        binding.backIcon.setVisibility(View.GONE);
        binding.changePhoneText.setVisibility(View.VISIBLE);
        binding.closeIcon.setVisibility(View.VISIBLE);
        binding.loginButton.setEnabled(true);
        setPrivacyText(
                getString(LoginResources.StringRes.login_frame_privacy_hint, getCarrierName(gatewayResult.getCarrier())),
                getCarrierJumpUrl(gatewayResult.getCarrier()));
        // The formatted number is shown and locked against editing; switching number goes through
        // changePhoneText.
        binding.phoneInput.setText(PhoneNumberFormatter.format(gatewayResult.getPhoneNum()));
        binding.phoneInput.setFocusable(false);
        binding.phoneInput.setFocusableInTouchMode(false);
    }

    private String getCarrierName(int carrier) {
        // Carrier 1, 2 and 3 select the mobile, unicom and telecom names; any other code gives an
        // empty name.
        String carrierName = "";
        switch (carrier) {
            case 1:
                carrierName = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_mobile);
                break;
            case 2:
                carrierName = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_unicom);
                break;
            case 3:
                carrierName = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_telecom);
                break;
            default:
                carrierName = "";
                break;
        }
        return carrierName;
    }

    private String getCarrierJumpUrl(int carrier) {
        // Uses the same carrier codes as getCarrierName, so name and link URL come from the same
        // case; unknown codes give an empty URL.
        String url = "";
        switch (carrier) {
            case 1:
                url = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_mobile_jump_url);
                break;
            case 2:
                url = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_unicom_jump_url);
                break;
            case 3:
                url = getString(LoginResources.StringRes
                        .login_frame_privacy_carrier_telecom_jump_url);
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    /**
     * Turns the formatted hint into up to three links coloured with the theme colour. The text
     * must be at least 26 characters, since the second span ends at index 26. The substring passed
     * to each span leaves out one character at each end of the span: the first span covers 7 to 14
     * and passes 8 to 13, the second covers 16 to 25 and passes 17 to 24.
     */
    private void setPrivacyText(String text, String carrierJumpUrl) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ColorUrlSpanWithoutUnderline(text.substring(8, 14),
                "https://service.example/protocol/userProtocal", getResources().getColor(LoginResources.ColorRes.theme_app_common_color), linkListener),
                7, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ColorUrlSpanWithoutUnderline(text.substring(17, 25),
                "https://service.example/protocol/privateProtocal", getResources().getColor(LoginResources.ColorRes.theme_app_common_color), linkListener),
                16, 26, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The carrier link is added only for text longer than 26 characters. For a 40-character
        // text it spans 30 to 39 and passes 31 to 38.
        if (text.length() > 26) {
            spannableString.setSpan(new ColorUrlSpanWithoutUnderline(text.substring(31
                            , text.length() - 1),
                    carrierJumpUrl, getResources().getColor(LoginResources.ColorRes.theme_app_common_color), linkListener),
                    30, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        binding.privacyText.setText(spannableString);
        // LinkMovementMethod makes the spans respond to taps in the TextView.
        binding.privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showPrivacyHint() {
        // Resets to manual entry: back icon instead of close, an empty unlocked input, and a
        // disabled button until the watcher sees 11 characters.
        binding.closeIcon.setVisibility(View.GONE);
        binding.backIcon.setVisibility(View.VISIBLE);
        binding.changePhoneText.setVisibility(View.GONE);
        binding.phoneInput.setText("");
        binding.loginButton.setEnabled(false);

        // With loading false, submitLogin requests an SMS code instead of submitting the phone
        // login.
        viewModel.setLoading(false);
        binding.phoneInput.setFocusable(true);
        binding.phoneInput.setFocusableInTouchMode(true);
        // An empty carrier name and URL are passed, so any third link built here points to an
        // empty URL.
        setPrivacyText(getString(LoginResources.StringRes.login_frame_privacy_hint, ""), "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.releaseSdks();
        // Reports a cancel with out type "1" only when no login result cleared enabled.
        if (LoginActivity.enabled) {
            LoginCancelBean.create()
                    .setLogFrom(source)
                    .setOutType("1")
                    .report();
        }
    }

    @Override
    protected void onEvent(MessageEvent event) {
        super.onEvent(event);
    }
}
