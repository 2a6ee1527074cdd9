package com.evrovan.login.service;

import android.app.Activity;
import android.text.TextUtils;

import b.a.a.c.b_2;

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
import com.tencent.lu.extension.phone.model.e_2;
import com.tencent.lu.extension.phone.model.f;
import com.tencent.lu.extension.phone.model.g;
import com.tencent.lu.extension.phone.d_2;
import com.tencent.lu.extension.phone.k;
import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;

import kotlin.Unit;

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
        // Counts as verified only when the stored bound phone is neither null nor empty.
        return !TextUtils.isEmpty(AccountSettings.getInstance().getBindPhone());
    }

    @Override
    public void authenticate(int requestCode, String from, boolean needCheckForceLogin,
                             LoginCallback callback) {
        LoginActivity.launch(requestCode, from, needCheckForceLogin, callback);
    }

    @Override
    public String getToken() {
        return AccountSettings.getInstance().getUserId();
    }

    @Override
    public String getPhoneNum() {
        return AccountSettings.getInstance().getToken();
    }

    @Override
    public String getUserId() {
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
    public void setAccount(String account) {
        AccountSettings.getInstance().setUserTag(account);
    }

    /**
     * Posts an empty JSON object "{}" to closeAccount. The callback gets "1" on success and "0" on
     * any failure. The callback may be null.
     */
    @Override
    public b_2 startLogin(final LoginCallback callback) {
        JSONObject deviceInfo = new JSONObject();
        AccountApi accountApi = (AccountApi) RAFT.get(IRetrofitService.class).createService(AccountApiConfig.class);
        return accountApi.closeAccount(RequestBody
                .create(MediaType.parse("application/json; charset=UTF-8"),
                        deviceInfo.toString())).b(b.a.a.i.a_2.a()).a(b.a.a.a.b.a_2.a()).a(
                new ResponseConsumer<Object>() {
                    @Override
                    public void onError(int statusCode) {
                        super.onError(statusCode);

                        if (callback != null) {
                            callback.onFinish("0");
                        }

                    }

                    @Override
                    public void onSuccess(Object userInfoBean) {
                        super.onSuccess(userInfoBean);

                        // The local logout comes before the callback, so a caller handling "1"
                        // already sees the logged-out state.
                        AccountSettings.getInstance().logout();

                        if (callback != null) {
                            callback.onFinish("1");
                        }
                    }
                },

                e -> {

                    finishWithFailure(callback, e);
                });
    }

    /**
     * The throwable is not used; every failure reports the same "0".
     */
    private static void finishWithFailure(LoginCallback callback, Throwable e) {
        if (callback != null) {
            callback.onFinish("0");
        }
    }

    /**
     * Does nothing when no phone API is available. Otherwise the gateway result is handled in
     * onGatewayResult.
     */
    @Override
    public void logout() {
        ILUService luService = RAFT.get(ILUService.class);
        if (luService.getPhoneApi() != null) {
            e_2 gatewayParam2 = new e_2(com.tencent.lu.extension.phone.a.b_2.DEFAULT, false,
                    new g("android-test"), null, null, "");
            luService.getPhoneApi().a(gatewayParam2, new d_2<k<f>>(apiResult -> onGatewayResult(apiResult)));
        }
    }

    // 成功时保存网关结果
    private static kotlin.Unit onGatewayResult(k apiResult) {
        // Only a k.c_2 result is stored. Any other result leaves the saved gateway result as it
        // was.
        if (apiResult instanceof k.c_2) {
            f result = (f) ((k.c_2) apiResult).a();
            AppGateWayResult data = new AppGateWayResult();
            data.setGateWayResult(result);
            AccountSettings.getInstance().setGatewayResult(data);
        }

        return null;
    }

    /**
     * The activity goes to the consumer. Neither success nor failure changes local account state
     * here. The caller gets the subscription result.
     */
    @Override
    public b_2 startLogin(Activity activity) {

        AccountApi accountApi = (AccountApi) RAFT.get(IRetrofitService.class).createService(AccountApiConfig.class);

        b_2 rc = accountApi.getUserInfo().b(b.a.a.i.a_2.a()).a(b.a.a.a.b.a_2.a())
                .a(new ResponseConsumer<Object>(activity) {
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
        return rc;
    }

    private static void ignoreError(Throwable e) {

    }

    @Override
    public void clearSession() {
        // Clears only the local account state; no request is sent.
        AccountSettings.getInstance().logout();
    }
}
