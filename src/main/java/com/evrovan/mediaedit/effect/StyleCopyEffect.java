package com.evrovan.mediaedit.effect;

import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.tencent.tav.c.e_2;

public class StyleCopyEffect extends com.tencent.c.c.d.b_2 {

    protected com.tencent.c.a.b_2 target;

    public StyleCopyEffect(com.tencent.c.a.b_2 target, e_2 duration, ImageAdjustment model) {
        super(target, duration);
        setTarget(target);
    }

    private void setTarget(com.tencent.c.a.b_2 target) {
        this.target = target;
    }


    /**
     * Overrides the b and c fields of the rendered size with the target's, whatever the base class
     * produced.
     */
    @Override
    public com.tencent.c.a.b_2 a(e_2 realTime, com.tencent.tav.c.b_2 renderSize) {
        com.tencent.c.a.b_2 result = super.a(realTime, renderSize);
        result.b().b = target.b().b;
        result.b().c = target.b().c;
        return result;
    }
}
