/*
 * Payload of HintApi.fetchHints, carrying the list of HintBean entries.
 */
package com.evrovan.picedit.impl.bean;

import com.evrovan.okhttp.JavaBean;

import java.util.List;

public class HintResponseBean implements JavaBean {
    private List<HintBean> hints;

    public List<HintBean> getHints() {
        return hints;
    }
}
