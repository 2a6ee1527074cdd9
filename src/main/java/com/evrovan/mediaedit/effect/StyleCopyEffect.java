/*
 * Effect that renders each frame through the superclass and then overwrites the width and height
 * of the result's size with those of the target image given at construction.
 */
package com.evrovan.mediaedit.effect;

import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.tencent.c.a.CIImage;
import com.tencent.tav.coremedia.CGSize;
import com.tencent.tav.coremedia.CMTime;

public class StyleCopyEffect extends com.tencent.c.c.d.b_2 {

    protected CIImage target;

    public StyleCopyEffect(CIImage target, CMTime duration, ImageAdjustment model) {
        super(target, duration);
        setTarget(target);
    }

    private void setTarget(CIImage target) {
        this.target = target;
    }


    @Override
    public CIImage a(CMTime realTime, CGSize renderSize) {
        CIImage result = super.a(realTime, renderSize);
        result.getSize().width = target.getSize().width;
        result.getSize().height = target.getSize().height;
        return result;
    }
}
