/*
 * Shows a page that binds a phone number to the current account. On setup it starts a gateway
 * lookup. A number found there fills a locked input that the login button submits; no number
 * unlocks the input for an 11-character entry that requests an SMS code and then opens
 * SmsLoginFragment. It observes five LiveData streams of the view model, finishing the activity on
 * a bind or login result and showing the bind dialog when asked. The static LoginActivity.enabled
 * is set on setup and cleared on success, so onDestroyView reports a cancel only when the page
 * closes without one.
 */
package com.evrovan.login.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.login.BR;
import com.evrovan.login.LoginActivity;
import com.evrovan.login.LoginResources;
import com.evrovan.login.beacon.LoginCancelBean;
import com.evrovan.login.beacon.LoginImplBean;
import com.evrovan.login.binding.AccountBindPageBinding;
import com.evrovan.login.error.LoginErrorHelper;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.tencent.lu.api.LUBindInfo;
import com.tencent.lu.api.LUUserInfo;
import com.tencent.lu.extension.phone.model.GatewayResult;
import com.tencent.qqlive.modules.vbrouter.utils.UrlUtils;

public class AccountBindFragment extends BaseLoginFragment<AccountBindPageBinding, LoginViewModel> {
    /**
     * source is a plain field, not an argument; setup passes it to the view model and to the
     * impression and cancel reports.
     */
    public static AccountBindFragment newInstance(String source) {
        AccountBindFragment fragment = new AccountBindFragment();
        fragment.source = source;

        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LoginResources.Layout.login_account_bind_page;
    }

    @Override
    public int getVariableId() {
        return BR.bindViewModel;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Set again here even when MainLoginFragment cleared it before replacing itself with this
        // page, so leaving this page without a result still counts as a cancel.
        LoginActivity.enabled = true;
        viewModel.setPageSource(source);
        createLoadingDialog(2);
        // Creates the dialog that showBindingDialog shows later; its change button ends in
        // onPhoneChangeRequested below.
        createBindDialog();
        binding.loadingPage.setBackgroundColor(Color.WHITE);
        binding.closeIcon.setOnClickListener(this::onCancelClick);

        // The result comes back through getPhoneLoginResult to showPhoneInfo, which hides the
        // loading page for either outcome.
        viewModel.loginByGateway(true);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.changePhoneText.setOnClickListener(this::onChangePhoneClick);

        watchPhoneInput();
        if (!"2".equals(source)) {
            LoginImplBean.create().setLogFrom(source).setImpPage("2").report();
        }
    }

    private void onCancelClick(View view) {
        finishActivity();
    }


    private void onLoginClick(View view) {
        submitPhone();
    }

    private void onChangePhoneClick(View view) {
        viewModel.showSmsCodeLogin();
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment itself is the lifecycle owner, so LiveData delivers these results on the
        // main thread and only while the fragment is at least started.
        viewModel.getPhoneLoginResult().observe(this, this::showPhoneInfo);
        viewModel.getErrorCode().observe(this, this::handleCodeResult);
        viewModel.getBindInfo().observe(this, this::onBindResult);
        viewModel.getBindRequired().observe(this, this::showBindingDialog);
        viewModel.getUserInfo().observe(this, this::onLoginResult);
    }

    private void showPhoneInfo(GatewayResult gatewayResult) {
        binding.loadingPage.setBackgroundColor(Color.TRANSPARENT);
        binding.loadingPage.hideLoading();
        if (gatewayResult != null) {
            showPhoneNumber(gatewayResult);
        } else {
            resetPhoneInput();
        }
    }

    private void handleCodeResult(Integer code) {
        // Zero means the SMS code was sent: the typed number goes to a new SmsLoginFragment added
        // on the back stack, so back returns here. Any other code goes to LoginErrorHelper, which
        // may show the network toast instead.
        if (code == 0) {
            // 获取验证码回调成功
            String phone = binding.phoneInput.getText().toString();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .add(LoginResources.Id.login_parent_container, SmsLoginFragment.newInstance
                                (2, source, phone))
                        .addToBackStack((String) null)
                        .commit();
            }
        } else {
            LoginErrorHelper.showError(getActivity(), code);
        }
    }

    private void onBindResult(LUBindInfo bindInfo) {
        // Dismisses the dialog that submitPhone showed, for a null result as well. Only a non-null
        // bind info ends the flow with callback value "1".
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (bindInfo != null) {
            LoginActivity.enabled = false;
            if (LoginActivity.loginCallback != null) {
                LoginActivity.loginCallback.onFinish("1");
            }
            finishActivity();
        }
    }

    private void showBindingDialog(Boolean show) {
        // The dialog is shown only if createBindDialog already created it.
        if (show && bindDialog != null) {
            bindDialog.show();
        }
    }

    private void onLoginResult(LUUserInfo info) {
        // A non-null user info ends the flow the same way as a bind result: enabled is cleared
        // before finishing, so onDestroyView reports no cancel.
        if (info != null) {
            LoginActivity.enabled = false;
            if (LoginActivity.loginCallback != null) {
                LoginActivity.loginCallback.onFinish("1");
            }
            finishActivity();
        }
    }

    private void submitPhone() {
        // resetPhoneInput sets loading to false after a failed gateway lookup, so from then on the
        // button requests an SMS code for the typed number instead of submitting the phone login.
        if (viewModel.isLoading()) {
            // 代表正在登录当中，需要在这里完成登录
            viewModel.submitPhoneLogin(true);
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            return;
        }
        // 尝试获取验证码
        viewModel.sendSmsCode(getActivity(), binding.phoneInput.getText().toString());
    }

    private void showPhoneNumber(GatewayResult gatewayResult) {
        binding.changePhoneText.setVisibility(View.VISIBLE);
        binding.loginButton.setEnabled(true);
        binding.phoneInput.setText(gatewayResult.getPhoneNum());
        // Both focus flags are cleared so the gateway number cannot be edited; changing it goes
        // through changePhoneText.
        binding.phoneInput.setFocusable(false);
        binding.phoneInput.setFocusableInTouchMode(false);
    }

    private void resetPhoneInput() {
        binding.changePhoneText.setVisibility(View.GONE);
        binding.phoneInput.setText("");
        binding.loginButton.setEnabled(false);

        viewModel.setLoading(false);
        binding.phoneInput.setFocusable(true);
        binding.phoneInput.setFocusableInTouchMode(true);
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
                // Enables the button only for exactly 11 characters: an empty input, or 10 or 12
                // characters, leave it disabled.
                if (!UrlUtils.isEmpty(s) && s.length() == 11) {
                    binding.loginButton.setEnabled(true);
                } else {
                    binding.loginButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 更换手机号
     */
    @Override
    public void onPhoneChangeRequested() {
        // Reached from the bind dialog's change button in BaseLoginFragment; the view model then
        // switches to SMS code login, as the change-phone text does.
        super.onPhoneChangeRequested();
        viewModel.showSmsCodeLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.releaseSdks();
        // Reports a cancel with out type "2" only if no bind or login result cleared enabled, for
        // example when the close icon finished the activity first.
        if (LoginActivity.enabled) {
            LoginCancelBean.create()
                    .setLogFrom(source)
                    .setOutType("2")
                    .report();
        }
    }
}
