/*
 * Maps an ImageAdjustment to one effect; the shown implementations return null at neutral values.
 */
package com.evrovan.mediaedit.filter;

import com.tencent.b.a.c.a_2;

/** 绘制效果的工厂类 **/
public interface EffectFactory {
    a_2 createEffect(ImageAdjustment adjustment);
}
