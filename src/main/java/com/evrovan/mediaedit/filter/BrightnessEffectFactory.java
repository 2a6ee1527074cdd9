/*
 * Builds the brightness effect for an ImageAdjustment; a brightness of exactly 0, the reset value,
 * yields null so render adds nothing.
 */
package com.evrovan.mediaedit.filter;

import com.tencent.b.a.c.a_2;

public class BrightnessEffectFactory implements EffectFactory {
    @Override
    public a_2 createEffect(ImageAdjustment adjustment) {
        float brightness = adjustment.getBrightness();
        if (brightness == 0f) {
            return null;
        }
        return new com.tencent.b.a.c.a.a_2(brightness);
    }
}
