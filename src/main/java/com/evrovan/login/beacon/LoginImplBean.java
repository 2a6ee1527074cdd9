/*
 * Beacon bean for the login entry being shown, with event code mg_log_imp. It carries the page
 * code under mg_imp_pg and the source under log_fr, both set through chained setters.
 */
package com.evrovan.login.beacon;

import com.google.gson.annotations.SerializedName;

/**
 * 登录入口曝光
 */
public class LoginImplBean extends BaseLoginBeaconBean {

    public LoginImplBean() {
        super("mg_log_imp");
    }

    @SerializedName("mg_imp_pg")
    private String impPage;

    @SerializedName("log_fr")
    private String logFrom;

    /**
     * Static factory equivalent to the constructor; the setters below return this so calls can be
     * chained after it.
     */
    public static LoginImplBean create() {
        return new LoginImplBean();
    }

    public LoginImplBean setImpPage(String pageCode) {
        this.impPage = pageCode;
        return this;
    }

    public LoginImplBean setLogFrom(String s) {
        this.logFrom = s;
        return this;
    }
}
