/*
 * Maps login error codes to localized messages and shows them as toasts. showError is the entry
 * point for screens: it checks the network first and otherwise asks getErrorMessage for the text.
 * getErrorMessage reads strings through AppContext rather than the passed activity. isKnownError
 * accepts exactly the five codes that getErrorMessage handles by name, so a caller can tell
 * whether a code gets its own message or a fallback.
 */
package com.evrovan.login.error;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.network.NetworkUtils;
import com.evrovan.login.LoginResources;
import com.evrovan.page.toast.ToastBuilder;

/**
 * 错误信息帮助类
 */

public class LoginErrorHelper {

    // 获取验证码失败
    public static final int LOGIN_ERROR_CODE_GET_VERIFY_FAILED = -10017;
    // 验证码验证失败
    public static final int LOGIN_ERROR_CODE_VERIFY_FAILED = -10018;
    // 验证次数太过频繁，已被限制
    public static final int LOGIN_ERROR_CODE_VERIFY_TOO_MANY = -10019;
    // 手机格式错误
    public static final int LOGIN_ERROR_CODE_PHONE_NUMBER_FORMAT_ERROR = -10104;
    // 获取验证码太频繁
    public static final int LOGIN_ERROR_CODE_VERIFY_GET_TOO_MANY = -10110;

    public LoginErrorHelper() {
    }

    /**
     * Does nothing for a null activity. When NetworkUtils reports no available network, the
     * network error toast replaces the code's own message, so even a known code such as -10018
     * shows the network text.
     */
    public static void showError( Activity activity, int errorCode) {
        if (null == activity) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(Integer.MAX_VALUE)) {
            ToastBuilder.makeText(activity, activity.getString(LoginResources.StringRes.login_network_error_toast), Toast.LENGTH_SHORT).setAvoidKeyboard(true).show();
            return;
        }

        // Passes isVerifyCode true and isBindMode false, so any code outside the five constants
        // shows the verify-code failure text.
        ToastBuilder.makeText(activity,
                LoginErrorHelper.getErrorMessage(true, false, errorCode), Toast.LENGTH_SHORT).setAvoidKeyboard(true).show();
    }

    public static boolean isKnownError(int errorCode) {
        return errorCode == LOGIN_ERROR_CODE_GET_VERIFY_FAILED
                || errorCode == LOGIN_ERROR_CODE_VERIFY_FAILED
                || errorCode == LOGIN_ERROR_CODE_PHONE_NUMBER_FORMAT_ERROR
                || errorCode == LOGIN_ERROR_CODE_VERIFY_GET_TOO_MANY
                || errorCode == LOGIN_ERROR_CODE_VERIFY_TOO_MANY;
    }

    /**
     * Resolves the text with a switch over errorCode. Only the five constants have their own
     * strings; every other code falls to the default branch, whose text depends on the two flags.
     */
    public static String getErrorMessage(boolean isVerifyCode, boolean isBindMode, int errorCode) {
        Context context = AppContext.getContext();
        String string;
        switch (errorCode) {
            case LOGIN_ERROR_CODE_PHONE_NUMBER_FORMAT_ERROR:
                // 手机格式错误
                string = context.getResources().getString(LoginResources.StringRes.login_input_exactly_phone_number);
                break;
            case LOGIN_ERROR_CODE_GET_VERIFY_FAILED:
                // 获取验证码失败
                string = context.getResources().getString(LoginResources.StringRes.login_frame_gain_verify_code_check_failed);
                break;
            case LOGIN_ERROR_CODE_VERIFY_FAILED:
                // 验证码验证失败
                string = context.getResources().getString(LoginResources.StringRes.login_frame_verify_code_invalid);
                break;
            case LOGIN_ERROR_CODE_VERIFY_TOO_MANY:
                // 验证次数太过频繁，已被限制
                string = context.getResources().getString(LoginResources.StringRes.login_frame_verify_code_too_more);
                break;
            case LOGIN_ERROR_CODE_VERIFY_GET_TOO_MANY:
                // 获取验证码太频繁
                string = context.getResources().getString(LoginResources.StringRes.login_frame_verify_code_get_busy);
                break;
            // isVerifyCode is tested before isBindMode: (true, true, -1) yields the verify-code
            // failure text, (false, true, -1) the bind failure text, and (false, false, -1) the
            // generic failure text.
            default:
                string = isVerifyCode ?
                        context.getResources().getString(LoginResources.StringRes.login_frame_gain_verify_code_failed)
                        :
                        isBindMode ?
                                AppContext.getContext().getString(LoginResources.StringRes.login_frame_bind_failed)
                                :
                                context.getResources().getString(LoginResources.StringRes.login_frame_failed);
                break;
        }
        return string;
    }
}
