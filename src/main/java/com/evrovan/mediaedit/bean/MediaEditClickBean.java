/*
 * A click event record that passes its event name to BaseBeaconBean's constructor. Its two fields
 * are written under the keys given by SerializedName.
 */
package com.evrovan.mediaedit.bean;

import com.google.gson.annotations.SerializedName;
import com.evrovan.datareport.BaseBeaconBean;

public class MediaEditClickBean extends BaseBeaconBean {
    @SerializedName("creat_type")
    private String createType;
    @SerializedName("clck_pg")
    private String clickPage;

    public MediaEditClickBean() {
        super("mg_cre_clck");
    }

    public static MediaEditClickBean create() {
        return new MediaEditClickBean();
    }

    /**
     * Stores the value as a decimal string and returns this for chaining.
     */
    public MediaEditClickBean setCreateType(int value) {
        this.createType = Integer.toString(value);
        return this;
    }

    public MediaEditClickBean setClickPage(String value) {
        this.clickPage = value;
        return this;
    }
}
