/*
 * Wraps Glide's RequestOptions so options built in the app keep the AppRequestOptions type through
 * every chained call. The class is final, and each cast in the named methods holds as long as the
 * super method returns this object or a clone of it. AppRequestManager.setRequestOptions stores an
 * AppRequestOptions unchanged and copies any other RequestOptions into a new one through apply.
 */
package com.evrovan.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the app's names. Each override of a Glide option forwards to a
 * named method, which calls super and casts the result back to AppRequestOptions, so chained
 * calls keep this type. The nine no-argument options (optionBase, optionG ... optionN) are
 * Glide's transformations and dontTransform in the order Glide declares them.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Each public override forwards to a named method; that method must call super, because
     * calling the public override again would loop between the two.
     */
    @Override
    @CheckResult
    public AppRequestOptions placeholder(int resourceId) {
        return placeholderResId(resourceId);
    }

    @Override
    @CheckResult
    public AppRequestOptions signature(@NonNull Key key) {
        // Goes to transformation, which sets the signature key through super.signature.
        return transformation(key);
    }

    @Override
    @CheckResult
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Forwards to setOption; the value's type is checked against the Option at compile time.
        return setOption(option, value);
    }

    @Override
    @CheckResult
    public AppRequestOptions decode(@NonNull Class<?> cls) {
        // The class passes through resourceClass to super.decode.
        return resourceClass(cls);
    }

    @Override
    @CheckResult
    public AppRequestOptions error(int resourceId) {
        return errorResId(resourceId);
    }

    @Override
    @CheckResult
    public AppRequestOptions override(int width, int height) {
        // Width and height pass unchanged through overrideSize to super.override.
        return overrideSize(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions clone() {
        // clone() and clearOptions() both return the result of super.clone().
        return clearOptions();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterCrop() {
        // Each transformation override below forwards to one option method; optionalCenterCrop
        // goes to optionBase instead of a lettered name.
        return optionBase();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerCrop() {
        return optionG();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalFitCenter() {
        return optionH();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions fitCenter() {
        return optionI();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCenterInside() {
        return optionJ();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions centerInside() {
        return optionK();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions optionalCircleCrop() {
        return optionL();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions circleCrop() {
        return optionM();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestOptions dontTransform() {
        return optionN();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Overrides without @Override: the signature matches RequestOptions, so this replaces it
        // and narrows the return type.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions placeholder(Drawable drawable) {
        // placeholder(Drawable) has no forwarding pair and calls super directly.
        return (AppRequestOptions) super.placeholder(drawable);
    }


    @NonNull
    @CheckResult
    public AppRequestOptions placeholderResId(int resourceId) {
        // Reached from placeholder(int); calls super.placeholder so the pair does not recurse.
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions errorResId(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions overrideSize(int width, int height) {
        // Reached from override(int, int).
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions transformation(@NonNull Key transformation) {
        // Reached from signature(Key); the argument is used as the signature key, not as a
        // Transformation.
        return (AppRequestOptions) super.signature(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> AppRequestOptions setOption(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionBase() {
        // Reached from optionalCenterCrop.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionG() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionH() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionI() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionJ() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionK() {
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionL() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Overrides Glide's transform directly rather than forwarding; nothing in this class
        // routes to it.
        return (AppRequestOptions) super.transform(transformation);
    }


    @NonNull
    @CheckResult
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Merges another options object's settings into this one; AppRequestManager calls it on a
        // new instance to convert plain RequestOptions.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionM() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestOptions optionN() {
        // Reached from dontTransform.
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Must call super.clone rather than clone, because clone forwards here.
     */
    @NonNull
    @CheckResult
    public AppRequestOptions clearOptions() {
        // Reached from clone() as well as directly.
        return (AppRequestOptions) super.clone();
    }
}
