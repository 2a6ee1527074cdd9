/*
 * Request body carrying the lines of text to translate.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.evrovan.okhttp.JavaBean;

public class TranslateRequestBean implements JavaBean {

    private String[] texts;

    public TranslateRequestBean(TextStickerModel model, String content) {
        init(model, content);
    }

    /**
     * Explicit content takes priority and is split into lines. When content is empty, the model's
     * own text is used instead: it goes through getEvenLines if the model reports English, and is
     * split into lines otherwise.
     */
    private void init(TextStickerModel model, String content) {
        if (StringUtils.isNotEmpty(content)) {
            texts = TextStickerUtils.splitLines(content);
            return;
        }
        if (model.isEnglish()) {
            texts = TextStickerUtils.getEvenLines(model.getContent());
        } else {
            texts = TextStickerUtils.splitLines(model.getContent());
        }
    }
}
