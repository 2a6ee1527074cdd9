package com.evrovan.mediaedit.effect;

import com.tencent.tav.c.e_2;

/**
 * Lets an effect re-clamp its start point once the layer start and the video duration are known.
 */
public interface EffectUpdater {
    void update(e_2 layerStart, e_2 videoDuration);
}
