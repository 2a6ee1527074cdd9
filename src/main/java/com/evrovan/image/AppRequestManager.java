package com.evrovan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.d.q;
import com.bumptech.glide.g.f;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

import java.io.File;

/**
 * Overrides return AppRequestBuilder. The casts in asBitmap, asGif, asDrawable, asFile and the
 * load methods hold only if the superclass makes its builders through a(Class), which goes to
 * asType.
 */
public class AppRequestManager extends l {
    @Override
    @CheckResult
    public k a(String str) {
        return loadString(str);
    }

    @Override
    @CheckResult
    public k a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    public k a(Class cls) {
        return asType(cls);
    }

    @Override
    @CheckResult
    public k a(Integer integer) {
        return loadResourceId(integer);
    }

    @Override
    @CheckResult
    public k a(Object o) {
        return loadAny(o);
    }

    @Override
    @CheckResult
    public k h() {
        return asBitmap();
    }

    @Override
    @CheckResult
    public k i() {
        return asGif();
    }

    @Override
    @CheckResult
    public k j() {
        return asDrawable();
    }

    @Override
    @CheckResult
    public k k() {
        return asFile();
    }


    public AppRequestManager(@NonNull com.bumptech.glide.c_2 glide, @NonNull com.bumptech.glide.d.l lifecycle,
                             @NonNull q treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Passes this manager as the builder's request manager.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // Unchecked cast that relies on the builder coming from asType.
        return (AppRequestBuilder<Bitmap>) super.h();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<com.bumptech.glide.load.c.e.c_2> asGif() {
        return (AppRequestBuilder<com.bumptech.glide.load.c.e.c_2>) super.i();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.j();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        // Load methods are typed as Drawable builders.
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadResourceId(@Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadAny(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.k();
    }

    // Options of another type are first wrapped in AppRequestOptions.
    @Override
    protected void a(@NonNull f options) {
        if (options instanceof AppRequestOptions) {
            super.a(options);
        } else {
            // The given options are applied to a new AppRequestOptions, so the superclass always
            // receives this type.
            super.a(new AppRequestOptions().apply(options));
        }
    }
}
