/*
 * Callback that StickerStateController.setState invokes on entering state 3 when the selected
 * sticker's pag type is not 1.
 */
package com.evrovan.mediaedit.editor;

public interface TextStickerCreateListener {
    /**
     * 创建文字贴片
     */
    void onCreateTextSticker();
}
