/*
 * Response body holding the translated lines as an array.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.okhttp.JavaBean;

public class TranslateResponseBean implements JavaBean {

    private String[] translatedTexts;

    public String[] getTranslatedText() {
        return translatedTexts;
    }
}
