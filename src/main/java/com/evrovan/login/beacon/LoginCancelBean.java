/*
 * Beacon bean for a cancelled login, with event code mg_cancel. Its out_type and log_fr fields are
 * serialized by Gson under those names and filled through chained setters.
 */
package com.evrovan.login.beacon;

import com.google.gson.annotations.SerializedName;

/**
 * 登录取消打点
 */
public class LoginCancelBean extends BaseLoginBeaconBean {

    public LoginCancelBean() {
        super("mg_cancel");
    }

    @SerializedName("out_type")
    private String outType;

    @SerializedName("log_fr")
    private String logFrom;

    /**
     * Each setter returns this, so create() can be followed by a chain of set calls; any field
     * left unset stays null.
     */
    public LoginCancelBean setOutType(String outType) {
        this.outType = outType;
        return this;
    }

    public LoginCancelBean setLogFrom(String s) {
        this.logFrom = s;
        return this;
    }

    public static LoginCancelBean create() {
        return new LoginCancelBean();
    }
}
