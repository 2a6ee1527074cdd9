package com.evrovan.mediaedit.effect;

import com.evrovan.mediaedit.util.TextStickerUtils;
import com.tencent.tav.c.e_2;

public class LayerEffect extends com.tencent.c.c.d.a_2 implements EffectUpdater {

    /**
     * Read once at construction. update always clamps against this value.
     */
    private e_2 layerKey = b.f();

    public LayerEffect(String videoPath) {
        super(videoPath);
    }

    @Override
    public void update(e_2 layerStart, e_2 videoDuration) {
        // The start point c is kept within the video duration.
        c = TextStickerUtils.clampPoint(layerStart, videoDuration, layerKey);
    }
}
