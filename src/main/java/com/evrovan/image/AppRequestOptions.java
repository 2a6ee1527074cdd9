package com.evrovan.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.g.f;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.a.j;
import com.bumptech.glide.load.c.a.m;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;

/**
 * Each single-letter override forwards to a named method. That method calls super and casts the
 * result back to AppRequestOptions, so chained calls keep this type.
 */
public final class AppRequestOptions extends f implements Cloneable {
    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 a(float f) {
        // Named methods must call super.a, not this.a. Otherwise this override and the named
        // method would call each other without end.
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
        // Raw types here let any Object through. setOption's generic signature ties the value type
        // to the option.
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
        // b(options) leads to apply, which calls super.b(options).
        return apply(options);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.g.a_2 b(boolean value) {
        return onlyRetrieveFromCache(value);
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 c() {
        // c(), clone() and clearOptions() all return the result of super.c().
        return clearOptions();
    }

    @NonNull
    @CheckResult
    @Override
    public Object clone() {
        // This returns the same as c() and does not use Object.clone.
        return clearOptions();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 f() {
        return optionBase();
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

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 m() {
        return optionM();
    }

    @NonNull
    @CheckResult
    @Override
    public com.bumptech.glide.g.a_2 n() {
        return optionN();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Each cast assumes the super call returns an AppRequestOptions.
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.a(skip);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull j diskCacheStrategy) {
        return (AppRequestOptions) super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull h_2 priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.a(drawable);
    }


    @NonNull
    @CheckResult
    public AppRequestOptions placeholderResId(int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions errorResId(int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.b(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions) super.b(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions transformation(@NonNull g transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> AppRequestOptions setOption(@NonNull h<Y> option, @NonNull Y value) {
        // Y makes the value's type match the option's type parameter.
        return (AppRequestOptions) super.a(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.a(clazz);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull m strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionBase() {
        return (AppRequestOptions) super.f();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionG() {
        return (AppRequestOptions) super.g();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionH() {
        return (AppRequestOptions) super.h();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionI() {
        return (AppRequestOptions) super.i();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionJ() {
        return (AppRequestOptions) super.j();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionK() {
        return (AppRequestOptions) super.k();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionL() {
        return (AppRequestOptions) super.l();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }


    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull com.bumptech.glide.g.a_2<?> options) {
        // apply reaches the superclass through b, while AppRequestBuilder.apply uses a.
        return (AppRequestOptions) super.b(options);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionM() {
        return (AppRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionN() {
        return (AppRequestOptions) super.n();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions clearOptions() {
        // Reached from c() and clone() as well as directly.
        return (AppRequestOptions) super.c();
    }
}
