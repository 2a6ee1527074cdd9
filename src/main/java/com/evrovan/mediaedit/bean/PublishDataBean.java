/*
 * Response body holding the work id returned after a publish.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

public class PublishDataBean implements JavaBean {
    private String workId;

    public String getWorkId() {
        return workId;
    }
}
