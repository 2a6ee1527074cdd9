/*
 * Effect built from a video path whose update stores, in inherited field c, what
 * TextStickerUtils.clampPoint returns for the layer start, the video duration and a clone of
 * inherited field b taken when the object is built.
 */
package com.evrovan.mediaedit.effect;

import com.evrovan.mediaedit.util.TextStickerUtils;
import com.tencent.tav.coremedia.CMTime;

public class LayerEffect extends com.tencent.c.c.d.a_2 implements EffectUpdater {

    private CMTime layerKey = b.clone();

    public LayerEffect(String videoPath) {
        super(videoPath);
    }

    @Override
    public void update(CMTime layerStart, CMTime videoDuration) {
        c = TextStickerUtils.clampPoint(layerStart, videoDuration, layerKey);
    }
}
