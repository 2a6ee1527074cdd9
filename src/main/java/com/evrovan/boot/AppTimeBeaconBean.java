/*
 * Builds a report bean that passes "mg_exit" to its base bean and holds two strings, which Gson
 * writes under the keys front_ms and last_pg. Both setters return this, so calls can be chained.
 */
package com.evrovan.boot;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

public class AppTimeBeaconBean extends BaseBeaconBean {

    public AppTimeBeaconBean() {
        super("mg_exit");
    }

    @SerializedName("front_ms")
    private String frontMs;

    @SerializedName("last_pg")
    private String lastPage;

    public AppTimeBeaconBean setFrontMs(long msecond) {
        // Integer division keeps whole seconds and drops the remainder: 1999 ms is stored as "1"
        // and 999 ms as "0".
        this.frontMs = String.valueOf(msecond / 1000);
        return this;
    }

    public AppTimeBeaconBean setLastPage(String page) {
        this.lastPage = page;
        return this;
    }

}
