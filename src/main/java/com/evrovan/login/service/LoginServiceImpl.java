/*
 * Implements ILoginService and registers it with RAFT for that interface, mostly by forwarding to
 * the AccountSettings singleton for token, user id, bound phone, user info and login state. The
 * login flow itself is handed to LoginActivity.launch. closeAccount and refreshUserInfo call the
 * server through an AccountApi from the RAFT Retrofit service; both subscribe on the io scheduler,
 * deliver on the Android main thread and return the Disposable so the caller can cancel.
 * prefetchGatewayResult asks the LU phone client for a gateway result and stores it only on
 * success.
 */
package com.evrovan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import com.evrovan.account.ILUService;
import com.evrovan.login.AccountSettings;
import com.evrovan.login.LoginActivity;
import com.evrovan.login.api.AccountApi;
import com.evrovan.login.api.AccountApiConfig;
import com.evrovan.login.viewmodel.AppGateWayResult;
import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.UserInfo;
import com.evrovan.login_api.service.ILoginService;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.service.IRetrofitService;
import com.tencent.lu.extension.phone.ApiResult;
import com.tencent.lu.extension.phone.ResultCallback;
import com.tencent.lu.extension.phone.model.Carrier;
import com.tencent.lu.extension.phone.model.GatewayParam;
import com.tencent.lu.extension.phone.model.GatewayResult;
import com.tencent.lu.extension.phone.model.GuidQB;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 登录服务提供接口
 */
@RServiceImpl(bindInterface = ILoginService.class)

public class LoginServiceImpl implements ILoginService {
    @Override
    public boolean isLoggedIn() {
        return AccountSettings.getInstance().isLoggedIn();
    }

    @Override
    public boolean isVerified() {
        // Verified means the bound phone is non-empty; both null and an empty string give false.
        return !TextUtils.isEmpty(AccountSettings.getInstance().getBindPhone());
    }

    @Override
    public void authenticate(int requestCode, String from, boolean needCheckForceLogin,
                             LoginCallback callback) {
        // The arguments are passed on unchanged; the callback goes to LoginActivity and is not
        // called here.
        LoginActivity.launch(requestCode, from, needCheckForceLogin, callback);
    }

    @Override
    public String getToken() {
        return AccountSettings.getInstance().getToken();
    }

    @Override
    public String getPhoneNum() {
        return AccountSettings.getInstance().getBindPhone();
    }

    @Override
    public String getUserId() {
        return AccountSettings.getInstance().getUserId();
    }

    @Override
    public String getUserType() {
        return AccountSettings.getInstance().getLoginType();
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountSettings.getInstance().getUserInfo();
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        AccountSettings.getInstance().setUserInfo(userInfo);
    }

    @Override
    public void setUserTags(String account) {
        AccountSettings.getInstance().setUserTag(account);
    }

    @Override
    public Disposable closeAccount(final LoginCallback callback) {
        // The request body is always an empty JSON object, sent with an application/json UTF-8
        // media type.
        JSONObject deviceInfo = new JSONObject();
        AccountApi accountApi = RAFT.get(IRetrofitService.class).createService(AccountApiConfig.class);
        return accountApi.closeAccount(RequestBody
                .create(MediaType.parse("application/json; charset=UTF-8"),
                        deviceInfo.toString())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ResponseConsumer<Object>() {
                    @Override
                    public void onError(int statusCode) {
                        // On a server error status the callback gets "0" and the local login state
                        // is left untouched.
                        super.onError(statusCode);

                        if (callback != null) {
                            callback.onFinish("0");
                        }

                    }

                    @Override
                    public void onSuccess(Object userInfoBean) {
                        super.onSuccess(userInfoBean);

                        // Local logout runs before the callback, so logout has already been done
                        // when the callback receives "1".
                        AccountSettings.getInstance().logout();

                        if (callback != null) {
                            callback.onFinish("1");
                        }
                    }
                },

                e -> {

                    // A throwable from the stream also reports "0", the same as an error status.
                    finishWithFailure(callback, e);
                });
    }

    /**
     * The throwable is not used: a non-null callback simply gets "0".
     */
    private static void finishWithFailure(LoginCallback callback, Throwable e) {
        if (callback != null) {
            callback.onFinish("0");
        }
    }

    @Override
    public void prefetchGatewayResult() {
        ILUService luService = RAFT.get(ILUService.class);
        // Without a phone client nothing is requested, and any stored gateway result stays as it
        // is.
        if (luService.getPhoneClient() != null) {
            GatewayParam gatewayParam = new GatewayParam(Carrier.DEFAULT, false,
                    new GuidQB("android-test"), null, null, "");
            // The result arrives asynchronously and is passed to onGatewayResult.
            luService.getPhoneClient().getGatewayPhone(gatewayParam, new ResultCallback<>(apiResult -> onGatewayResult(apiResult)));
        }
    }

    // 成功时保存网关结果
    private static kotlin.Unit onGatewayResult(ApiResult<GatewayResult> apiResult) {
        // Only a success is stored. Any other result leaves the saved gateway result as it was.
        if (apiResult instanceof ApiResult.Success) {
            // The SDK result is wrapped in AppGateWayResult, the type that setGatewayResult takes.
            GatewayResult result = ((ApiResult.Success<GatewayResult>) apiResult).getData();
            AppGateWayResult data = new AppGateWayResult();
            data.setGateWayResult(result);
            AccountSettings.getInstance().setGatewayResult(data);
        }

        // Returns null where the Kotlin function type expects Unit.
        return null;
    }

    @Override
    public Disposable refreshUserInfo(Activity activity) {

        AccountApi accountApi = RAFT.get(IRetrofitService.class).createService(AccountApiConfig.class);

        return accountApi.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<Object>(activity) {
                            @Override
                            public void onError(int statusCode) {
                                super.onError(statusCode);

                            }

                            @Override
                            public void onSuccess(Object userInfoBean) {
                                super.onSuccess(userInfoBean);

                            }
                        },

                        LoginServiceImpl::ignoreError);
    }

    /**
     * Stream throwables end here and are dropped, so a failed refresh reports nothing to the
     * caller.
     */
    private static void ignoreError(Throwable e) {

    }

    @Override
    public void clearSession() {
        // The same local logout that closeAccount does on success, but with no server call.
        AccountSettings.getInstance().logout();
    }
}
