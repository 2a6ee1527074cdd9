/*
 * Turns the blur value of an ImageAdjustment into one effect, or returns null when blur is exactly
 * 0.
 */
package com.evrovan.mediaedit.filter;

import com.tencent.b.a.c.a_2;

public class BlurEffectFactory implements EffectFactory {
    @Override
    public a_2 createEffect(ImageAdjustment adjustment) {
        float blur = adjustment.getBlur();
        if (blur == 0f) {
            return null;
        }
        return new com.tencent.b.a.c.b.a_2(blur);
    }
}
