/*
 * Holds the background of an edit: a still image, GIF or video given by a remote url and/or a
 * local Uri, plus its size, crop area, crop duration and four adjustment values. Crop coordinates
 * and adjustments are stored scaled by 10000, so 10000 means the whole side or a value of 1.0.
 * initSize has to run before the crop helpers, since it records the origin size and resets the
 * crop to the full image. The upload, player and getBackgroundImage checks read the video, GIF and
 * crop flags to decide how the background file is produced. Only url, isGif, rate and the four
 * adjustment ints are non-transient.
 */
package com.evrovan.mediaedit.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.path.PathProvider;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.util.ImageRectUtils;
import com.evrovan.mediaedit.util.ObjectUtils;
import com.evrovan.mediaedit.util.TextStickerUtils;
import com.evrovan.okhttp.JavaBean;

public class BackgroundImageModel implements JavaBean {

    // Crop coordinates are relative to the image size, scaled to 0..10000
    private static final RectF NO_CROP = new RectF(0.0F, 0.0F, 10000.0F, 10000.0F);

    /**
     * Remote background address; an empty value alone makes needUploadBackgroundImage return true.
     */
    private String url;
    private transient Uri localImage;
    private transient int type;
    private boolean isGif;
    private transient boolean sourceImageIsGif;
    /**
     * When set, getBackgroundImage returns the path of this Uri and skips all video, GIF and crop
     * handling.
     */
    private transient Uri backgroundImage;

    private transient int originWidth;
    private transient int originHeight;
    private transient int width;
    private transient int height;
    /**
     * Crop area in 0..10000 units of the origin size; hasCropSize treats null as uncropped, but
     * getRectInImage needs it set.
     */
    private transient RectF cropRect;
    /**
     * The four adjustment ints hold the float value times 10000, so 0.25 is stored as 2500; see
     * setEffectParam.
     */
    private int brightness; 
    private int contrast; 
    private int saturation; 
    private int blur; 
    private String rate;

    private transient boolean isVideo;
    private transient long duration;
    private transient String assetImagePath;
    private transient VideoCropDuration cropDuration;
    private transient boolean hasCropDuration;
    private transient int backgroundId;
    private transient int degrees;
    /**
     * Cached slider values; getEffectBarValue rebuilds them from the four ints whenever this is
     * null.
     */
    private transient AdjustmentValues effectBarModel;

    public BackgroundImageModel() {
    }

    public BackgroundImageModel setBackgroundUrl(String url) {
        this.url = url;
        return this;
    }

    public BackgroundImageModel setBgRatio(String newBgRatio) {
        rate = newBgRatio;
        return this;
    }

    public BackgroundImageModel setLocalImage(Uri image) {
        localImage = image;
        return this;
    }

    public String getCustomBgImage() {
        return url;
    }

    public Uri getLocalImage() {
        return localImage;
    }

    public void setBackgroundImage(Uri backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBgType(int bgType) {
        this.type = bgType;
    }

    public int getType() {
        return type;
    }

    public boolean sourceImageIsGif() {
        return sourceImageIsGif;
    }

    public void setSourceImageIsGif(boolean sourceImageIsGif) {
        this.sourceImageIsGif = sourceImageIsGif;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    /**
     * Scales a 0..10000 fraction of the origin width to pixels and truncates: with originWidth
     * 1920 and rateWidth 5000 the width becomes 960. Before initSize the origin width is 0, so the
     * result is 0.
     */
    public void setWidth(float rateWidth) {
        this.width = (int) (rateWidth * originWidth / 10000.0F);
    }

    /**
     * Same scaling for height against originHeight.
     */
    public void setHeight(float rateHeight) {
        this.height = (int) (rateHeight * originHeight / 10000.0F);
    }

    /**
     * Float division, so a zero height gives Infinity or NaN instead of throwing.
     */
    public float getOriginRate() {
        return width * 1f / height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public RectF getCropRect() {
        return cropRect;
    }

    /**
     * Maps a rectangle in 0..10000 units of the crop area into 0..10000 units of the whole image.
     * With cropRect left 2000 and width 4000, an input left of 5000 and width 5000 gives left 2000
     * + 4000 * 0.5 = 4000 and right 4000 + 2000 = 6000. cropRect must be set.
     */
    public RectF getRectInImage(RectF in) {
        // An uncropped image needs no mapping; a new RectF is returned so the caller's rect is not
        // shared.
        if (cropRect.equals(new RectF(0.0F, 0.0F, 10000.0F, 10000.0F))) {
            return new RectF(in.left, in.top, in.right, in.bottom);
        }
        RectF out = new RectF();
        out.left = cropRect.left + cropRect.width() * in.left / 10000.0F;
        out.top = cropRect.top + cropRect.height() * in.top / 10000.0F;
        // right and bottom are built from the already mapped left and top plus the scaled size.
        out.right = out.left + cropRect.width() * in.width() / 10000.0F;
        out.bottom = out.top + cropRect.height() * in.height() / 10000.0F;
        return out;
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = cropRect;
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    /**
     * Records the pixel size and resets crop and display size to the full image; the crop is a
     * fresh RectF so later edits to it cannot change NO_CROP.
     */
    public void initSize(int width, int height) {
        this.originWidth = width;
        this.originHeight = height;
        this.cropRect = new RectF(NO_CROP);
        this.width = width;
        this.height = height;
    }

    public void setVideoCropDurationInfo(VideoCropDuration cropDuration) {
        this.cropDuration = cropDuration;
    }

    public VideoCropDuration getVideoCropDurationInfo() {
        return cropDuration;
    }

    /**
     * No remote url yet, a size crop or a time crop each means the stored file no longer matches
     * the background and must be sent again.
     */
    public boolean needUploadBackgroundImage() {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        if (hasCropSize()) {
            return true;
        }
        if (hasCropDuration()) {
            return true;
        }
        return false;
    }

    /**
     * A GIF source goes through the player only when cut in size or time; a video always does; a
     * still image does not.
     */
    public boolean needGenerateByPlayer() {
        if (sourceImageIsGif()) {
            return hasCropSize() || hasCropDuration();
        } else if (isVideo()) {
            return true;
        }
        return false;
    }

    private boolean hasCropSize() {
        // A null crop counts as no crop.
        return cropRect != null && !cropRect.equals(NO_CROP);
    }

    public void setHasCropDuration(boolean hasCropDuration) {
        this.hasCropDuration = hasCropDuration;
    }

    private boolean hasCropDuration() {
        return hasCropDuration;
    }

    /**
     * An explicitly set backgroundImage wins. Otherwise video and GIF sources give null, and a
     * cropped still image is cut into a new file in the pictureedit directory. The cut is redone
     * on every call while a crop is set.
     */
    public String getBackgroundImage() {
        if (backgroundImage != null) {
            return UriFileUtils.getPathFromUri(backgroundImage);
        }
        if (isVideo()) {
            return null;
        } else if (sourceImageIsGif()) {
            return null;
        } else {
            if (hasCropSize()) {
                // Crop the local image to the crop area and save the result
                String workImagePath = PathProvider.getPath("pictureedit");
                // Turns the relative crop into pixel coordinates from the origin size; the Rect
                // below truncates origin and origin plus size to ints.
                com.tencent.tav.coremedia.CGRect pointSizeRect = ImageRectUtils.computeCropRect(cropRect, originWidth, originHeight);
                com.tencent.libav.model.ImageSlot tempImg = new com.tencent.libav.model.ImageSlot()
                        .setCropRect(new Rect((int) pointSizeRect.origin.x, (int) pointSizeRect.origin.y,
                                (int) (pointSizeRect.origin.x + pointSizeRect.size.width),
                                (int) (pointSizeRect.origin.y + pointSizeRect.size.height)))
                        .setUri(localImage)
                        .setOutputPath(workImagePath);
                return com.tencent.libav.util.BitmapUtil.saveCroppedBitmap(AppContext.getContext(), tempImg);
            }
            return UriFileUtils.getPathFromUri(localImage);
        }
    }

    /**
     * Compares only what identifies the picture and its framing: type, local Uri, url and crop
     * area; adjustments and rate are ignored.
     */
    public boolean hasSameBackground(BackgroundImageModel another) {
        if (type != another.type) {
            return false;
        }
        return ObjectUtils.equalsSafe(localImage, another.localImage)
                && StringUtils.isEqual(url, another.url)
                && ObjectUtils.equalsSafe(cropRect, another.cropRect);
    }

    public boolean hasValidBackground() {
        return isValidLocalBackground();
    }

    /**
     * Needs a readable local Uri; a crop that is set must have non-zero width and height, while a
     * null crop passes.
     */
    public boolean isValidLocalBackground() {
        if (localImage == null) {
            return false;
        }
        if (!UriFileUtils.isUriReadable(localImage)) {
            return false;
        } else if (cropRect != null && (cropRect.width() == 0f || cropRect.height() == 0f)) {
            return false;
        }
        return true;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAssetImagePath() {
        return assetImagePath;
    }

    public void setAssetImagePath(String assetImagePath) {
        this.assetImagePath = assetImagePath;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getBlur() {
        return blur;
    }

    
    /**
     * A null adjustment falls back to ImageAdjustment.DEFAULT. Each float is scaled by 10000 and
     * truncated, so a brightness of 0.25 is stored as 2500. The slider model is stored as given; a
     * null one makes getEffectBarValue rebuild it later.
     */
    public void setEffectParam(ImageAdjustment adjustValue, AdjustmentValues effectBarValue) {
        if (adjustValue == null) {
            adjustValue = ImageAdjustment.DEFAULT;
        }
        setBrightness((int) (adjustValue.getBrightness() * 10000.0F));
        setBlur((int) (adjustValue.getBlur() * 10000.0F));
        setContrast((int) (adjustValue.getContrast() * 10000.0F));
        setSaturation((int) (adjustValue.getSaturation() * 10000.0F));
        this.effectBarModel = effectBarValue;
    }

    
    /**
     * Resets only the four ints to the default adjustment; the cached effectBarModel is left as it
     * was.
     */
    public void disableEffectParam() {
        ImageAdjustment emptyAdjustment = ImageAdjustment.DEFAULT;
        this.setBrightness((int) (emptyAdjustment.getBrightness() * 10000.0F));
        this.setBlur((int) (emptyAdjustment.getBlur() * 10000.0F));
        this.setContrast((int) (emptyAdjustment.getContrast() * 10000.0F));
        this.setSaturation((int) (emptyAdjustment.getSaturation() * 10000.0F));
    }

    
    /**
     * Returns the cached model, or divides the stored ints by 10000 (2500 back to 0.25), converts
     * them through TextStickerUtils and caches the result.
     */
    public AdjustmentValues getEffectBarValue() {
        if (effectBarModel != null) {
            return effectBarModel;
        } else {
            ImageAdjustment imageAdjustment = new ImageAdjustment();
            imageAdjustment.setBlur(getBlur() / 10000.0F);
            imageAdjustment.setBrightness(getBrightness() / 10000.0F);
            imageAdjustment.setContrast(getContrast() / 10000.0F);
            imageAdjustment.setSaturation(getSaturation() / 10000.0F);
            effectBarModel = TextStickerUtils.toAdjustModel(imageAdjustment);
            return effectBarModel;
        }
    }

    
    public int getBackgroundId() {
        return backgroundId;
    }

    
    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    /**
     * Field-by-field copy; crop rect, crop duration and slider model are duplicated so edits to
     * the copy do not reach this object. backgroundImage and backgroundId are not carried over, so
     * the copy holds null and 0 for them.
     */
    public BackgroundImageModel copy() {
        BackgroundImageModel other = new BackgroundImageModel();
        other.url = this.url;
        other.localImage = this.localImage;
        other.type = this.type;
        other.isGif = this.isGif;
        other.sourceImageIsGif = this.sourceImageIsGif;
        other.originWidth = this.originWidth;
        other.originHeight = this.originHeight;
        other.width = this.width;
        other.height = this.height;
        other.cropRect = (this.cropRect == null) ? null : new RectF(this.cropRect);
        other.brightness = this.brightness;
        other.contrast = this.contrast;
        other.saturation = this.saturation;
        other.blur = this.blur;
        other.rate = this.rate;
        other.isVideo = this.isVideo;
        other.duration = this.duration;
        other.assetImagePath = this.assetImagePath;
        other.cropDuration = (this.cropDuration == null) ? null : this.cropDuration.copy();
        other.hasCropDuration = this.hasCropDuration;
        other.degrees = this.degrees;
        other.effectBarModel = this.effectBarModel == null ? null : this.effectBarModel.copy();
        return other;
    }

    /**
     * Starts from hasSameBackground and adds the adjustments, rate, video flag, duration and crop
     * duration; sizes, GIF flags and asset path are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BackgroundImageModel) {
            BackgroundImageModel model = (BackgroundImageModel) o;
            if (!hasSameBackground(model)) {
                return false;
            }
            if (!ObjectUtils.equalsSafe(cropRect, model.cropRect)) {
                return false;
            }
            if (brightness != model.brightness) {
                return false;
            }
            if (contrast != model.contrast) {
                return false;
            }
            if (saturation != model.saturation) {
                return false;
            }
            if (blur != model.blur) {
                return false;
            }
            if (!StringUtils.isEqual(rate, model.rate)) {
                return false;
            }
            if (!ObjectUtils.equalsSafe(cropRect, model.cropRect)) {
                return false;
            }
            if (model.isVideo != isVideo) {
                return false;
            }
            if (model.duration != duration) {
                return false;
            }
            if (!ObjectUtils.equalsSafe(cropDuration, model.cropDuration)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses only fields that equals also compares, so equal models hash alike.
        int result = type;
        result = 31 * result + (localImage != null ? localImage.hashCode() : 0);
        result = 31 * result + brightness;
        result = 31 * result + contrast;
        result = 31 * result + saturation;
        result = 31 * result + blur;
        result = 31 * result + (isVideo ? 1 : 0);
        // Folds the 64-bit duration into an int by xoring its high and low halves, as
        // Long.hashCode does.
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "localImage:" + UriFileUtils.getPathFromUri(localImage) +
                ",type:" + type +
                ",isGif:" + isGif +
                ",originWidth:" + originWidth +
                ",originHeight:" + originHeight +
                ",width:" + width +
                ",height:" + height +
                ",cropRect:" + cropRect +
                ",rate:" + rate;
    }
}
