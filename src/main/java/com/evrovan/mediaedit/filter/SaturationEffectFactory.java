/*
 * Builds the saturation effect from an ImageAdjustment; a saturation of exactly 1, the reset
 * value, gives null so render adds nothing.
 */
package com.evrovan.mediaedit.filter;

import com.tencent.b.a.c.a_2;

public class SaturationEffectFactory implements EffectFactory {
    @Override
    public a_2 createEffect(ImageAdjustment adjustment) {
        float saturation = adjustment.getSaturation();
        if (saturation == 1f) {
            return null;
        }
        return new com.tencent.b.a.c.a.c_2(saturation);
    }
}
