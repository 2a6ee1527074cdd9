/*
 * Lets an effect recompute its time range from a layer start and the video duration.
 */
package com.evrovan.mediaedit.effect;

import com.tencent.tav.coremedia.CMTime;

public interface EffectUpdater {
    void update(CMTime layerStart, CMTime videoDuration);
}
