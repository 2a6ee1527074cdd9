/*
 * One hint entry from the hint response; only content is exposed.
 */
package com.evrovan.picedit.impl.bean;

import com.evrovan.okhttp.JavaBean;

public class HintBean implements JavaBean {
    private int id;
    private String content;

    public String getContent() {
        return content;
    }
}
