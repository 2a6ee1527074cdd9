package com.evrovan.page.image;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g.f;
import com.bumptech.glide.k;

public class ImageLoader {
    /**
     * Loads loadUri into imageView. A null loadUri returns at once and leaves the view's current
     * image in place. A placeholderResId of 0 means no placeholder.
     */
    public static void load(ImageView imageView, Uri loadUri, int placeholderResId, int targetRatio) {

        if (loadUri == null) {
            return;
        }

        k requestBuilder = c_2.b(imageView.getContext()).a(loadUri);

        if (placeholderResId != 0) {
            requestBuilder.a(new f().a(placeholderResId));
        }

        // Any targetRatio outside 0–3 takes the same call as 1.
        switch (targetRatio) {
            case 0:
                requestBuilder = (k) requestBuilder.g();
                break;
            case 1:
                requestBuilder = (k) requestBuilder.k();
                break;
            case 2:
                requestBuilder = (k) requestBuilder.i();
                break;
            case 3:
                requestBuilder = (k) requestBuilder.l();
                break;
            default:
                requestBuilder = (k) requestBuilder.k();
                break;
        }

        requestBuilder.a(imageView);
    }
}
