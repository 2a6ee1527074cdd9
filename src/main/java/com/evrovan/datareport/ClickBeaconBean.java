/*
 * Click event with code mg_clck that carries the tab name under m_clck_tab. report sends nothing
 * when the tab name is null or empty.
 */
package com.evrovan.datareport;

import com.google.gson.annotations.SerializedName;
import com.evrovan.lib.common.text.StringUtils;

public class ClickBeaconBean extends BaseBeaconBean {
    @SerializedName("m_clck_tab")
    private String tabName;

    public ClickBeaconBean(String tabName) {
        super("mg_clck");
        this.tabName = tabName;
    }

    public static ClickBeaconBean ofTab(String tabName) {
        return new ClickBeaconBean(tabName);
    }

    @Override
    public void report() {
        if (StringUtils.isEmpty(tabName)) {
            return;
        }
        super.report();
    }
}
