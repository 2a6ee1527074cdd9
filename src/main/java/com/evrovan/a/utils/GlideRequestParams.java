/*
 * Mutable holder for one image request, filled by chained setters that each return this and read
 * by GlideLoader. Every field except the thumbnail builder has a plain getter. The builder only
 * affects getModel, which appends its query to String models.
 */
package com.evrovan.a.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideRequestParams {
    /**
     * Passed to Glide.with, so it must be set before GlideLoader.loadImage is called.
     */
    private Context context;
    private Object model;
    private DiskCacheStrategy diskCacheStrategy;
    private Drawable placeholder;
    private ImageView target;
    private boolean animated;
    /**
     * No getter; read only inside getModel.
     */
    private ThumbnailUrlBuilder thumbnailBuilder;

    public Context getContext() {
        return context;
    }

    public GlideRequestParams setContext(Context context) {
        this.context = context;
        return this;
    }

    public Object getModel() {
        // Only a String model gets the suffix: with model img/a.jpg and a builder returning q, the
        // result is img/a.jpg?q. If buildUrl returns an empty string, the model still gains a
        // trailing question mark. Other model types, or a null builder, pass through unchanged.
        if (model instanceof String && thumbnailBuilder != null) {
            return (String) model + "?" + thumbnailBuilder.buildUrl();
        }
        return model;
    }

    public GlideRequestParams setModel(Object model) {
        this.model = model;
        return this;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public GlideRequestParams setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public GlideRequestParams setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageView getTarget() {
        return target;
    }

    public GlideRequestParams setTarget(ImageView target) {
        this.target = target;
        return this;
    }

    /**
     * Defaults to false, which gives a non-GIF request in GlideLoader.
     */
    public boolean isAnimated() {
        return animated;
    }

    public GlideRequestParams setAnimated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public GlideRequestParams setThumbnailBuilder(ThumbnailUrlBuilder thumbnailBuilder) {
        this.thumbnailBuilder = thumbnailBuilder;
        return this;
    }
}
