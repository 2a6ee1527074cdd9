/*
 * Wraps Glide's RequestBuilder so that every chained call keeps returning AppRequestBuilder. Each
 * overridden Glide method forwards to a named public method, which calls the matching super method
 * and casts the result; the names do not always match the Glide method they reach, so signature
 * goes to transformation and the crop, fit and circle options go to optionF through optionN. The
 * package-private constructor leaves creation to code in this package, which
 * AppRequestManager.asType does. The casts hold as long as each super method returns this builder
 * or a copy that keeps its runtime class.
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Glide's request builder under the app's names, with the same forwarding pattern as
 * AppRequestOptions; each cast to AppRequestBuilder<TranscodeType> is unchecked.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // placeholderResId must call super.placeholder, not placeholder, or the two would call
        // each other without end; the same rule holds for every forwarding pair below.
        return placeholderResId(resourceId);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        // Goes to transformation, which calls super.signature, so the key still serves as the
        // request's signature.
        return transformation(key);
    }

    @Override
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return setOption(option, value);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> cls) {
        return resourceClass(cls);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Each load overload forwards to its own named method, which calls the super overload for
        // the same argument type.
        return loadUri(uri);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return setTransition(options);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Integer integer) {
        return loadResourceId(integer);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object o) {
        // Overload choice follows the argument's declared type, so a String held in an Object
        // variable comes through here to loadAny rather than to loadString.
        return loadAny(o);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String str) {
        return loadString(str);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        return errorResId(resourceId);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return overrideSize(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return cloneBuilder();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return optionF();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return optionG();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return optionH();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return optionI();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return optionJ();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> centerInside() {
        return optionK();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return optionL();
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return optionM();
    }

    @Override
    public AppRequestBuilder<TranscodeType> dontTransform() {
        return optionN();
    }

    /**
     * The transcode class fixes TranscodeType, and requestManager is the manager whose lifecycle
     * the request follows.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager,
                      Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // These methods carry no @Override yet override Glide's methods of the same signature,
        // narrowing the return type; the cast checks the class at runtime but not TranscodeType.
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> placeholderResId(int resourceId) {
        // Reached from placeholder(int); the separate name keeps the two apart so this one can
        // call super.
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> errorResId(int resourceId) {
        return (AppRequestBuilder) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Reached from override(int, int), and calls super.override with the same width and
        // height.
        return (AppRequestBuilder) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transformation(@NonNull Key transformation) {
        // Reached from signature(Key); the key is passed to super.signature, while bitmap
        // transformations go through transform.
        return (AppRequestBuilder) super.signature(transformation);
    }

    @NonNull
    @CheckResult
    public <Y> AppRequestBuilder<TranscodeType> setOption(@NonNull Option<Y> option, @NonNull Y value) {
        // Reached from set; Y ties the value's type to the option's type at compile time.
        return (AppRequestBuilder) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> resourceClass(@NonNull Class<?> clazz) {
        // Reached from decode and passes the class to super.decode.
        return (AppRequestBuilder) super.decode(clazz);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionF() {
        // optionF through optionN map, in order, onto optionalCenterCrop, centerCrop,
        // optionalFitCenter, fitCenter, optionalCenterInside, centerInside, optionalCircleCrop,
        // circleCrop and dontTransform.
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionG() {
        return (AppRequestBuilder) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionH() {
        return (AppRequestBuilder) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionI() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionJ() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionK() {
        return (AppRequestBuilder) super.centerInside();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionL() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Overrides Glide's transform itself rather than forwarding; nothing in this class routes
        // to it.
        return (AppRequestBuilder) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionM() {
        return (AppRequestBuilder) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> optionN() {
        return (AppRequestBuilder) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the settings of another options object into this request through Glide's apply.
        return (AppRequestBuilder) super.apply(options);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> setTransition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Reached from transition; the options must accept TranscodeType or a supertype of it.
        return (AppRequestBuilder) super.transition(transitionOptions);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Adds a listener through Glide's addListener, which keeps listeners already added.
        return (AppRequestBuilder) super.addListener(requestListener);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadAny(@Nullable Object o) {
        return (AppRequestBuilder) super.load(o);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadString(@Nullable String model) {
        return (AppRequestBuilder) super.load(model);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> loadResourceId(@Nullable Integer resourceId) {
        // Goes to Glide's Integer overload, which takes the value as an Android resource id.
        return (AppRequestBuilder) super.load(resourceId);
    }

    @NonNull
    public AppRequestBuilder<TranscodeType> cloneBuilder() {
        // Used by clone; it must call super.clone directly, since calling clone here would forward
        // back to this method.
        return (AppRequestBuilder) super.clone();
    }
}
