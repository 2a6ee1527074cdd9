/*
 * Keeps the signed-in account's state as keys in one key-value store, reached through a lazily
 * created singleton. The state covers the login flag, token, user id, login type, user info, bound
 * phone, gateway flag, gateway result and user tag. Each getter returns a fixed default when its
 * key is absent. logout() writes those defaults back for every field except the gateway flag and
 * the user tag, then asks the login core to end its session.
 */
package com.evrovan.login;

import com.evrovan.account.ILUService;
import com.evrovan.lib.kv.KeyValueStoreProvider;
import com.evrovan.lib.kv.store.KeyValueStore;
import com.evrovan.login.viewmodel.AppGateWayResult;
import com.evrovan.login_api.UserInfo;
import com.tencent.lu.LUCore;
import com.tencent.raft.raftframework.RAFT;

public class AccountSettings {

    /**
     * Every accessor reads or writes this store directly, and the class holds no other state.
     */
    private KeyValueStore store;

    private AccountSettings() {
        store = KeyValueStoreProvider.getStore("account_setting_mmkv");
    }

    public static AccountSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isLoggedIn() {
        return store.getBoolean("account_login_state", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        store.putBoolean("account_login_state", loggedIn);
    }

    /**
     * "0" means no token, and logout() writes the same value back; user id and login type use the
     * same convention.
     */
    public String getToken() {
        return store.getString("account_token_info", "0");
    }

    public void setToken(String token) {
        store.putString("account_token_info", token);
    }

    public String getUserId() {
        return store.getString("account_user_id", "0");
    }

    public void setUserId(String userId) {
        store.putString("account_user_id", userId);
    }

    public boolean isGatewayEnabled() {
        // The default is true, so the gateway counts as enabled until it is explicitly switched
        // off; logout() never resets it.
        return store.getBoolean("account_gateway_use_state", true);
    }

    public void setGatewayEnabled(boolean enabled) {
        store.putBoolean("account_gateway_use_state", enabled);
    }

    public String getLoginType() {
        return store.getString("account_login_type", "0");
    }

    public void setLoginType(String loginType) {
        store.putString("account_login_type", loginType);
    }

    /**
     * The stored object is read back as UserInfo, and null is returned when the key is absent.
     */
    public UserInfo getUserInfo() {
        return store.getObject("account_user_info", UserInfo.class, null);
    }

    public String getBindPhone() {
        return store.getString("account_bind_login_phone", null);
    }

    public void setBindPhone(String phone) {
        store.putString("account_bind_login_phone", phone);
    }

    public void setUserInfo(UserInfo userInfo) {
        store.putObject("account_user_info", userInfo);
    }

    public AppGateWayResult getGatewayResult() {
        return store.getObject("account_gateway_result", AppGateWayResult.class, null);
    }

    public void setGatewayResult(AppGateWayResult result) {
        store.putObject("account_gateway_result", result);
    }

    public void setUserTag(String tag) {
        store.putString("account_user_tag", tag);
    }

    public void logout() {
        // The locally stored account state goes back to its defaults at once, so that a caller
        // told of the logout already reads it logged out; then the login SDK drops its session.
        setLoggedIn(false);
        setLoginType("0");
        setUserInfo(null);
        setToken("0");
        setUserId("0");
        setBindPhone(null);
        setGatewayResult(null);
        // The login core is fetched from the RAFT service registry only after local state is
        // reset. If the service has no core, only the local state is cleared.
        LUCore lu = RAFT.get(ILUService.class).getLuCore();
        if (lu != null) {
            lu.logout(false, null);
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance() call, exactly once, under the
     * JVM's class-initialization locking, so no explicit locking is needed.
     */
    private static class SingletonHolder {
        private static AccountSettings INSTANCE = new AccountSettings();
    }
}
