/*
 * A sticker category with an id and a display name, where the name is returned as a CharSequence.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

public class ImageStickerCategoryBean implements JavaBean {
    private int id;
    private String name;

    public CharSequence getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
