/*
 * Beacon bean for actions on the login entry, with event code mg_use_login and five Gson-named
 * string fields set through chained setters. The static getLoginTypeCode turns an LU login type
 * plus a fast-login flag into a short numeric string code.
 */
package com.evrovan.login.beacon;

import com.google.gson.annotations.SerializedName;
import com.tencent.lu.api.LULoginType;

/**
 * 登录入口操作打点
 */
public class LoginOperationBean extends BaseLoginBeaconBean {

    public LoginOperationBean() {
        super("mg_use_login");
    }

    @SerializedName("user_type")
    private String userType;
    @SerializedName("oper_st")
    private String operState;
    @SerializedName("oper_type")
    private String operType;
    @SerializedName("log_fr")
    private String logFrom;
    @SerializedName("login_fail")
    private String loginFail;

    public static LoginOperationBean create() {
        return new LoginOperationBean();
    }

    public LoginOperationBean setUserType(String code) {
        this.userType = code;
        return this;
    }

    public LoginOperationBean setOperState(String state) {
        this.operState = state;
        return this;
    }

    public LoginOperationBean setOperType(String type) {
        this.operType = type;
        return this;
    }

    public LoginOperationBean setLogFrom(String from) {
        this.logFrom = from;
        return this;
    }

    public LoginOperationBean setLoginFail(String reason) {
        this.loginFail = reason;
        return this;
    }

    /**
     * Maps QQ to "4" and WX to "3". PHONE becomes "1" when isFastLogin is true and "2" otherwise,
     * so (true, PHONE) gives "1" while (true, QQ) still gives "4", because the flag is read only
     * for PHONE. Any other type, including null, returns null.
     */
    public static String getLoginTypeCode(boolean isFastLogin, LULoginType type) {
        String loginType = null;
        if (type == LULoginType.QQ) {
            loginType = "4";
        } else if (type == LULoginType.WX) {
            loginType = "3";
        } else if (type == LULoginType.PHONE) {
            if (isFastLogin) {
                loginType = "1";
            } else {
                loginType = "2";
            }
        }

        return loginType;
    }
}
