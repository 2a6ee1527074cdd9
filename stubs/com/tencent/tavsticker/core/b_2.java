/*
 * Stand-in for TAVSticker's edit view factory (the sticker engine is not served; see README): the
 * sticker context asks it for the view that lets the user edit each sticker it loads.
 */
package com.tencent.tavsticker.core;

import com.tencent.tavsticker.model.TAVSticker;

public interface b_2 {
    TAVStickerEditView a(i context, TAVSticker sticker);
}
