/*
 * Runs the SMS code page for sign-in, binding and account closing, chosen by the login mode.
 * newInstance stores mode, page source and phone in arguments that onCreate reads back.
 * initWidgets then either starts the countdown or, in close mode, fetches the origin phone before
 * a code is sent. initData wires the view model's LiveData to handlers that toggle the resend
 * button, report a result through LoginActivity.loginCallback and call finishActivity, show
 * errors, or show the bind dialog. A completed code entry is sent to login, bind or close
 * according to the mode.
 */
package com.evrovan.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.login.BR;
import com.evrovan.login.LoginActivity;
import com.evrovan.login.R;
import com.evrovan.login.binding.SmsLoginBinding;
import com.evrovan.login.error.LoginErrorHelper;
import com.evrovan.login.error.PhoneNumberFormatter;
import com.evrovan.login.viewmodel.SmsLoginViewModel;
import com.tencent.lu.api.LUBindInfo;
import com.tencent.lu.api.LUUserInfo;

public class SmsLoginFragment extends BaseLoginFragment<SmsLoginBinding, SmsLoginViewModel> {
    /**
     * In close mode this is replaced by the fetched phone once onPhoneLoaded gets a non-empty
     * value; later code sends and code checks use the replaced value.
     */
    private String phoneNumber;
    //1 短信登录，2 绑定登录，3 注销登录
    private int loginMode;

    private static final String ARG_LOGIN_MODE = "login_mode";
    private static final String ARG_PAGE_SOURCE = "page_source";
    private static final String ARG_PHONE_NUMBER = "phone_number";

    /**
     * The values are set on fields and kept in the arguments, which onCreate reads back.
     * initWidgets and setLogoutMode read them, so build the fragment only through this method.
     */
    public static SmsLoginFragment newInstance(int loginMode, String pageSource, String phoneNumber) {
        SmsLoginFragment fragment = new SmsLoginFragment();
        fragment.loginMode = loginMode;
        fragment.phoneNumber = phoneNumber;
        fragment.source = pageSource;
        Bundle args = new Bundle();
        args.putInt(ARG_LOGIN_MODE, loginMode);
        args.putString(ARG_PAGE_SOURCE, pageSource);
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Reading the arguments back restores the fields when the system recreates the
            // fragment without newInstance; a missing mode reads as 0, which matches no case in
            // onCodeComplete, so a completed code then sends nothing.
            loginMode = args.getInt(ARG_LOGIN_MODE);
            phoneNumber = args.getString(ARG_PHONE_NUMBER);
            source = args.getString(ARG_PAGE_SOURCE);
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.login_sms_page;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initWidgets() {
        viewModel.setPageSource(source);
        createLoadingDialog(loginMode);
        createBindDialog();

        // In close mode a white loading page covers the screen while the origin phone is fetched;
        // onPhoneLoaded later sends the code and clears the background. Other modes start the
        // countdown at once.
        boolean isLogout = loginMode == 3;
        if (isLogout) {
            binding.loadingPage.setVisibility(View.VISIBLE);
            binding.loadingPage.setBackgroundColor(Color.WHITE);
            binding.loadingPage.showLoading();
            viewModel.fetchOriginPhone(phoneNumber);
        } else {
            binding.loadingPage.setVisibility(View.GONE);
            viewModel.startCountdown();
        }
        // This runs before any fetched phone arrives, so in close mode the title shows the phone
        // passed in through the arguments.
        setLogoutMode(isLogout);
        initViewModel();
    }

    @Override
    public void initData() {
        super.initData();
        // The tip text both shows the countdown and decides the button state, so every timer tick
        // and finish passes through updateSubmitButton.
        viewModel.getTipLive().observe(this, this::updateSubmitButton);

        viewModel.getUserInfo().observe(this, this::handleUserInfo);

        viewModel.getBindInfo().observe(this, this::handleBindInfo);

        viewModel.getOriginPhoneLive().observe(this, this::onPhoneLoaded);

        viewModel.getErrorCode().observe(this, this::handleError);

        viewModel.getVerifySuccessLive().observe(this, this::handleLoginResult);

        observeBindRequired();
    }

    private void updateSubmitButton(String tipText) {
        // The button is enabled only when the tip text is the retry text, once the countdown has
        // finished. Any other text, such as a countdown, disables it.
        if (!viewModel.getRetryAgainText().equals(tipText)) {
            binding.loginButton.setTextColor(getResources().getColor(R.color.theme_app_common_color));
            binding.loginButton.setEnabled(false);
        } else {
            binding.loginButton.setTextColor(Color.WHITE);
            binding.loginButton.setEnabled(true);
        }
    }

    private void handleUserInfo(LUUserInfo userInfo) {
        hideLoading();
        if (userInfo != null) {
            // A null result only dismisses the loading dialog; a non-null one clears
            // LoginActivity.enabled, reports "1" and calls finishActivity.
            LoginActivity.enabled = false;
            // Main线程上回调
            if (LoginActivity.loginCallback != null) {
                LoginActivity.loginCallback.onFinish("1");
            }
            finishActivity();
        }
    }

    private void handleBindInfo(LUBindInfo bindInfo) {
        hideLoading();
        if (bindInfo != null) {
            // Same handling as handleUserInfo, but for the bind result.
            LoginActivity.enabled = false;
            // Main线程上回调
            if (LoginActivity.loginCallback != null) {
                LoginActivity.loginCallback.onFinish("1");
            }
            finishActivity();
        }
    }

    private void onPhoneLoaded(String phone) {
        binding.loadingPage.hideLoading();
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber = phone;
            viewModel.sendSmsCode(getActivity(), phoneNumber);
            binding.loadingPage.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // With no phone, the error view's retry calls onResendClick, which fetches the origin
            // phone again.
            binding.loadingPage.showError(0, this::onResendClick);
        }
    }

    private void onResendClick(View view) {
        viewModel.fetchOriginPhone(phoneNumber);
    }

    private void handleError(Integer errorCode) {
        // Code 0 means no error and shows nothing; the value is unboxed, so it must not be null.
        if (errorCode != 0) {
            LoginErrorHelper.showError(getActivity(), errorCode);
            // For this code alone the view model's onCountdownFinished is also called, besides
            // showing the error.
            if (errorCode == -10108) {
                viewModel.onCountdownFinished();
            }
        }
    }

    private void handleLoginResult(Boolean sucess) {
        hideLoading();
        if (LoginActivity.loginCallback != null) {
            // True reports "1" and false reports "0"; in both cases finishActivity follows.
            LoginActivity.loginCallback.onFinish(
                    sucess ? "1" : "0");
        }
        finishActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the view model's countdown and releases its SDKs together with the view.
        viewModel.cancelCountdown();
        viewModel.releaseSdks();
    }

    private void setLogoutMode(boolean isLogout) {
        binding.logoutTitle.setVisibility(isLogout ? View.VISIBLE : View.GONE);
        binding.loginTitle.setText(isLogout ? R.string.login_frame_logout_sub_title :
                R.string.login_frame_sms_title);
        // Close mode puts the unformatted phone into a summary string; other modes show the phone
        // formatted by PhoneNumberFormatter as the whole title.
        String phone = phoneNumber;
        if (!isLogout) {
            phone = PhoneNumberFormatter.format(phone);
        }
        viewModel.getTitleText().setValue(isLogout ? getString(R.string.login_frame_logout_summary, phone) : phone);
    }

    private void initViewModel() {
        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.codeInput.setCodeCompleteListener(this::onCodeComplete);
        // This button sends a new code, and updateSubmitButton enables it only after the countdown
        // finishes.
        binding.loginButton.setOnClickListener(this::onResendCodeClick);
    }

    private void onBackClick(View view) {
        // Main线程上回调
        if (LoginActivity.loginCallback != null) {
            // Back always reports "-1" first; close mode then calls finishActivity, while other
            // modes pop this page off the back stack.
            LoginActivity.loginCallback.onFinish("-1");
        }
        if (loginMode == 3) {
            finishActivity();
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    private void onCodeComplete(String code) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The loading dialog is shown before dispatch and is dismissed by the result handlers;
        // closing an account also needs an attached Activity.
        switch (loginMode) {
            case 1:
                viewModel.phoneLogin(phoneNumber, code);
                break;
            case 2:
                viewModel.phoneBind(phoneNumber, code);
                break;
            case 3:
                if (getActivity() != null) {
                    viewModel.closeAccount(getActivity(), phoneNumber, code);
                }
                break;
            default:
                break;
        }
    }

    private void onResendCodeClick(View view) {
        viewModel.sendSmsCode(getActivity(), phoneNumber);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void observeBindRequired() {
        viewModel.getBindRequired().observe(this, this::onBindRequiredChanged);
    }

    private void onBindRequiredChanged(Boolean bindRequired) {
        // The bind dialog exists only after createBindDialog has run in initWidgets, and only a
        // true value shows it.
        if (bindRequired && bindDialog != null) {
            bindDialog.show();
        }
    }

    @Override
    public void onPhoneChangeRequested() {
        super.onPhoneChangeRequested();
        // The view model is switched back to SMS code login before this page is popped, so the
        // page underneath shows the phone entry again.
        viewModel.showSmsCodeLogin();
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
