package com.evrovan.okhttp;

import android.app.Activity;

import com.evrovan.login_api.LoginCallback;
import com.evrovan.login_api.UserInfo;
import com.evrovan.login_api.service.ILoginService;
import com.tencent.raft.raftframework.service.RAServiceEntry;

import io.reactivex.disposables.Disposable;

/**
 * Stands for the login service (not in the build yet): a session under a settable token that
 * counts how often it is cleared. Tests register it in RaftServiceEntryMap through Entry.
 */
public class LoginServiceDouble implements ILoginService {
    public static volatile String token = "";
    public static volatile int cleared;

    public static class Entry extends RAServiceEntry {
        public Entry() {
            register("", LoginServiceDouble.class);
        }

        @Override
        public String getScope() {
            return "Singleton";
        }

        @Override
        public String[] getProcess() {
            return new String[]{"ALL"};
        }

        @Override
        public String getKey() {
            return "sogou_login_api_service_ILoginService";
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUserId() {
        return "7";
    }

    @Override
    public String getUserType() {
        return "1";
    }

    @Override
    public void clearSession() {
        cleared++;
    }

    @Override
    public Disposable startLogin(Activity context) {
        return null;
    }

    @Override
    public Disposable startLogin(LoginCallback callback) {
        return null;
    }

    @Override
    public void authenticate(int tokenStatus, String path, boolean refresh, LoginCallback callback) {
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
    }

    @Override
    public void setAccount(String account) {
    }

    @Override
    public boolean isLoggedIn() {
        return !token.isEmpty();
    }

    @Override
    public boolean isVerified() {
        return false;
    }

    @Override
    public String getPhoneNum() {
        return null;
    }

    @Override
    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    public void logout() {
    }
}
