/*
 * Applies an ImageAdjustment to a Bitmap. render asks four factories, in the order brightness,
 * contrast, saturation, blur, for an effect and passes each non-null one to pipeline.a. When
 * pipeline.m() is then not empty, it runs the source through a chain built with that pipeline. The
 * result is cached with a value copy of the adjustment, and a later render with equal values
 * returns it. setSource drops the cache when the bitmap object changes; setAdjustment does not,
 * because the cache check compares values.
 */
package com.evrovan.mediaedit.filter;

import android.graphics.Bitmap;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.mediaedit.util.ObjectUtils;
import com.tencent.b.a.c.a_2;
import com.tencent.b.a.c.b_2;

import java.util.ArrayList;
import java.util.List;

/** 负责对图片应用调节效果 **/
public class ImageFilterProcessor {
    private List<EffectFactory> factories;
    private Bitmap source;
    private ImageAdjustment adjustment;

    private final ImageAdjustment lastAdjustment = new ImageAdjustment();
    private Bitmap cachedResult;

    private b_2 pipeline;

    public ImageFilterProcessor(Bitmap source, ImageAdjustment adjustment) {
        this.source = source;
        this.adjustment = adjustment;
        initFactories();
    }

    private void initFactories() {
        factories = new ArrayList<>();
        factories.add(new BrightnessEffectFactory());
        factories.add(new ContrastEffectFactory());
        factories.add(new SaturationEffectFactory());
        factories.add(new BlurEffectFactory());
        lastAdjustment.reset();
    }

    public Bitmap render() {
        if (adjustment == null) {
            return source;
        }

        // Default values return the source without touching the cache, so lastAdjustment and
        // cachedResult still hold the last filtered result.
        if (adjustment.equals(ImageAdjustment.DEFAULT)) {
            return source;
        }

        if (ObjectUtils.equalsSafe(adjustment, lastAdjustment) && cachedResult != null) {
            return cachedResult;
        }

        if (CollectionUtils.isEmpty(factories)) {
            return source;
        }

        int size = factories.size();

        if (pipeline == null) {
            pipeline = new b_2();
        }

        // Cleared first because the same pipeline object is kept between renders.
        if (pipeline.m() != null) {
            pipeline.m().clear();
        }

        for (int i = 0; i < size; i++) {
            EffectFactory factory = factories.get(i);
            if (factory != null) {
                a_2 program = factory.createEffect(adjustment);
                if (program != null) {
                    pipeline.a(program);
                }
            }
        }

        Bitmap result =  source;

        // When every factory returned null, the source itself is cached and returned.
        if (CollectionUtils.isNotEmpty(pipeline.m())) {
            result = com.tencent.b.a.a.b_2.a.a().a(source).a(pipeline).a();
        }

        //将当前的adjustment暂存，如果下一次的adjustment值没有变化，则直接返回当前的值
        lastAdjustment.copyFrom(adjustment);
        cachedResult = result;
        return cachedResult;
    }

    public void setAdjustment(final ImageAdjustment adjustment) {
        this.adjustment = adjustment;
    }

    public void setSource(final Bitmap source) {

        if (this.source != source) {
            this.cachedResult = null;
        }
        this.source = source;
    }
}
