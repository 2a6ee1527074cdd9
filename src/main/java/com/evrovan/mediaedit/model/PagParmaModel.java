/*
 * Pairs an id with a PagLayoutModel frame; only the frame is readable.
 */
package com.evrovan.mediaedit.model;

import com.evrovan.okhttp.JavaBean;

public class PagParmaModel implements JavaBean {
    private String id;
    private PagLayoutModel frame;

    public PagLayoutModel getFrame() {
        return frame;
    }
}
