/*
 * Builds and starts a single Glide load from a GlideRequestParams. The context picks the
 * RequestManager, and the animated flag chooses a GIF or default request. Any placeholder and disk
 * cache strategy that were set are applied, and the result goes into the target ImageView.
 */
package com.evrovan.a.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideLoader {
    public static void loadImage(GlideRequestParams params) {
        RequestManager requestManager = Glide.with(params.getContext());
        RequestBuilder requestBuilder;
        // getModel is read here, so any thumbnail query is already appended to String models.
        if (params.isAnimated()) {
            requestBuilder = requestManager.asGif().load(params.getModel());
        } else {
            requestBuilder = requestManager.load(params.getModel());
        }

        // Each option is applied only when set; a null leaves Glide's own default in place.
        if (params.getPlaceholder() != null) {
            requestBuilder.placeholder(params.getPlaceholder());
        }
        if (params.getDiskCacheStrategy() != null) {
            requestBuilder.diskCacheStrategy(params.getDiskCacheStrategy());
        }
        requestBuilder.into(params.getTarget());
    }
}
