/*
 * Builds the contrast effect from an ImageAdjustment, returning null at contrast exactly 1, the
 * reset value, so render adds nothing.
 */
package com.evrovan.mediaedit.filter;

import com.tencent.b.a.c.a_2;

public class ContrastEffectFactory implements EffectFactory {
    @Override
    public a_2 createEffect(ImageAdjustment adjustment) {
        float contrast = adjustment.getContrast();
        if (contrast == 1f) {
            return null;
        }
        return new com.tencent.b.a.c.a.b_2(contrast);
    }
}
