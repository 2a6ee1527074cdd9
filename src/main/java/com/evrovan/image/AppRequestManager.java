/*
 * Wraps Glide's RequestManager so the builders it hands out are AppRequestBuilder and its stored
 * default options are AppRequestOptions. as(Class) forwards to asType, which builds each
 * AppRequestBuilder; the asBitmap, asGif, asDrawable, asFile and load methods call the superclass
 * and only narrow the type of what it returns. setRequestOptions converts any plain RequestOptions
 * given to the manager before storing them.
 */
package com.evrovan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide's request manager under the app's names; overrides return AppRequestBuilder. The casts in
 * asBitmap, asGif, asDrawable, asFile and the load methods hold because the superclass makes its
 * builders through as(Class), which goes to asType.
 */
public class AppRequestManager extends RequestManager {
    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String str) {
        return loadString(str);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        // Every builder the superclass makes through as(Class) arrives here, so asType is where
        // the builder class is chosen.
        return asType(cls);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Integer integer) {
        // Like the other load overloads, forwards to a named method that calls super.load, where
        // an Integer is taken as a resource id.
        return loadResourceId(integer);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object o) {
        return loadAny(o);
    }


    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are fields inherited from RequestManager; passing this ties the
        // builder to this manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadResourceId(@Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> loadAny(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    // Options of another type are first wrapped in AppRequestOptions.
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // apply copies the given options' settings onto a fresh AppRequestOptions, so the
            // object passed in is not the one stored.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
