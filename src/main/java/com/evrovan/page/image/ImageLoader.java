/*
 * Loads an image URI into an ImageView through Glide, with an optional placeholder and a scaling
 * transform chosen by an integer code. A null URI returns before any request is made, leaving the
 * view unchanged.
 */
package com.evrovan.page.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void load(ImageView imageView, Uri loadUri, int placeholderResId, int targetRatio) {

        if (loadUri == null) {
            return;
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext()).load(loadUri);

        // A placeholderResId of 0 means no placeholder.
        if (placeholderResId != 0) {
            requestBuilder = requestBuilder.apply(new RequestOptions().placeholder(placeholderResId));
        }

        // Code 0 is centre crop, 1 fit centre, 2 centre inside and 3 circle crop. Any other value,
        // such as -1 or 4, falls back to fit centre like 1.
        switch (targetRatio) {
            case 0:
                requestBuilder = requestBuilder.centerCrop();
                break;
            case 1:
                requestBuilder = requestBuilder.fitCenter();
                break;
            case 2:
                requestBuilder = requestBuilder.centerInside();
                break;
            case 3:
                requestBuilder = requestBuilder.circleCrop();
                break;
            default:
                requestBuilder = requestBuilder.fitCenter();
                break;
        }

        requestBuilder.into(imageView);
    }
}
