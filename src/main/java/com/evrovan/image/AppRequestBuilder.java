package com.evrovan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.g.e_2;
import com.bumptech.glide.h_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.a.j;
import com.bumptech.glide.load.c.a.m;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;

/**
 * Same forwarding pattern as AppRequestOptions. The superclass is raw, so each cast to
 * AppRequestBuilder<TranscodeType> is unchecked.
 */
public class AppRequestBuilder<TranscodeType> extends k implements Cloneable {
    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(float f) {
        // Named methods must call super, not this. A call on this would come back to this override
        // and recurse without end.
        return sizeMultiplier(f);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(int i) {
        return placeholderResId(i);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(Drawable drawable) {
        return placeholder(drawable);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull h_2 priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull j strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull m strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull g key) {
        return transformation(key);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull h option, @NonNull Object value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull com.bumptech.glide.load.m transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(@NonNull Class cls) {
        return resourceClass(cls);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(boolean value) {
        return skipMemoryCache(value);
    }

    @Override
    @CheckResult
    public k a() {
        // a(), c() and clone() all end in cloneBuilder, which calls super.a().
        return cloneBuilder();
    }

    @Override
    @CheckResult
    public k a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    public k a(@NonNull com.bumptech.glide.g.a_2 options) {
        // Both a(options) and b(options) go through apply, which calls super.a(options).
        return apply(options);
    }

    @Override
    @CheckResult
    public k a(@NonNull e_2 listener) {
        // The e_2 transition goes to super.a and the e_2 listener in b goes to super.b. The two
        // take the same parameter type, so only the letter picks the path.
        return setTransition(listener);
    }

    @Override
    @CheckResult
    public k a(Integer integer) {
        return loadResourceId(integer);
    }

    @Override
    @CheckResult
    public k a(Object o) {
        // The overload is chosen by static type. An argument typed Integer reaches loadResourceId,
        // and one typed Object reaches loadAny.
        return loadAny(o);
    }

    @Override
    @CheckResult
    public k a(String str) {
        return loadString(str);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 b(int i) {
        return errorResId(i);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 b(int i, int i2) {
        return overrideSize(i, i2);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 b(@NonNull com.bumptech.glide.g.a_2 options) {
        return apply(options);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 b(boolean value) {
        return onlyRetrieveFromCache(value);
    }

    @Override
    @CheckResult
    public k b(@NonNull e_2 listener) {
        return addListener(listener);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 c() {
        return cloneBuilder();
    }

    @NonNull
    @CheckResult
    @Override
    public Object clone() {
        return cloneBuilder();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 f() {
        return optionF();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 g() {
        return optionG();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 h() {
        return optionH();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 i() {
        return optionI();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 j() {
        return optionJ();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 k() {
        return optionK();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 l() {
        return optionL();
    }

    @Override
    public com.bumptech.glide.g.a_2 m() {
        return optionM();
    }

    @Override
    public com.bumptech.glide.g.a_2 n() {
        return optionN();
    }

    /**
     * Package-private, so builders are created through AppRequestManager.asType.
     */
    AppRequestBuilder(com.bumptech.glide.c_2 glide, l requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // The cast assumes the super call returns this builder type.
        return (AppRequestBuilder) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.a(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull j diskCacheStrategy) {
        return (AppRequestBuilder) super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull h_2 priority) {
        return (AppRequestBuilder) super.a(priority);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.a(drawable);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholderResId(int resourceId) {
        return (AppRequestBuilder) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> errorResId(int resourceId) {
        return (AppRequestBuilder) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder) super.b(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        return (AppRequestBuilder) super.b(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transformation(@NonNull g transformation) {
        return (AppRequestBuilder) super.a(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> setOption(@NonNull h<Y> option, @NonNull Y value) {
        return (AppRequestBuilder) super.a(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestBuilder) super.a(clazz);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull m strategy) {
        return (AppRequestBuilder) super.a(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionF() {
        return (AppRequestBuilder) super.f();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionG() {
        return (AppRequestBuilder) super.g();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionH() {
        return (AppRequestBuilder) super.h();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionI() {
        return (AppRequestBuilder) super.i();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionJ() {
        return (AppRequestBuilder) super.j();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionK() {
        return (AppRequestBuilder) super.k();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionL() {
        return (AppRequestBuilder) super.l();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (AppRequestBuilder) super.a(transformation);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionM() {
        return (AppRequestBuilder) super.m();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionN() {
        return (AppRequestBuilder) super.n();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.g.a_2<?> options) {
        return (AppRequestBuilder) super.a(options);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> setTransition(@NonNull e_2<TranscodeType> transitionOptions) {
        // Takes e_2 of the same TranscodeType as addListener. Callers pick between them by method
        // name.
        return (AppRequestBuilder) super.a(transitionOptions);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@NonNull e_2<TranscodeType> requestListener) {
        return (AppRequestBuilder) super.b(requestListener);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadAny(@Nullable Object o) {
        return (AppRequestBuilder) super.a(o);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadString(@Nullable String model) {
        return (AppRequestBuilder) super.a(model);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder) super.a(uri);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadResourceId(@Nullable Integer resourceId) {
        return (AppRequestBuilder) super.a(resourceId);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        // Every clone path ends here.
        return (AppRequestBuilder) super.a();
    }
}
