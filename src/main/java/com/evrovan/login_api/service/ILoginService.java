package com.evrovan.login_api.service;

import android.app.Activity;

import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.UserInfo;
import com.tencent.raft.raftannotation.RService;

import io.reactivex.disposables.Disposable;

/**
 * The annotation declares singleton scope for all processes, so callers are meant to share one
 * instance rather than build their own.
 */
@RService(scope = "Singleton", process = "ALL")
public interface ILoginService {
    /**
     * 刷新用户信息
     */
    Disposable refreshUserInfo(Activity context);

    /**
     * 注销账号
     */
    Disposable closeAccount(LoginCallback callback);

    /**
     * 开始鉴权
     *
     * @param tokenStatus 当前tokenStatus
     * @param refresh     是否刷新
     */
    void authenticate(int tokenStatus, String path, boolean refresh, LoginCallback callback);

    /**
     * 设置用户信息
     *
     * @param userInfo 用户Info
     */
    void setUserInfo(UserInfo userInfo);

    /**
     * 设置用户标签
     */
    void setUserTags(String account);

    /**
     * 是否已经登录
     *
     * @return boolean
     */
    boolean isLoggedIn();

    /**
     * 是否已经校验
     *
     * @return boolean
     */
    boolean isVerified();

    String getToken();

    String getPhoneNum();

    String getUserId();

    /**
     * How the user signed in, as the login flow stores it.
     */
    String getUserType();

    UserInfo getUserInfo();

    void prefetchGatewayResult();

    void clearSession();
}
