/*
 * Stand-in for TAVSticker's sticker (the sticker engine is not served; see README). The engine's
 * stickers are PAG animations, which cannot be read here: a sticker is a positioned item in a
 * frame (centre as fractions of the frame, scale, rotation in degrees) that is either a text
 * template (from an asset: one text item, drawn as text) or a file (drawn as its image when the
 * file is one, else as a plain frame). It keeps extra values for its user in a bundle.
 */
package com.tencent.tavsticker.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;

import com.tencent.tav.coremedia.CMTimeRange;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.UUID;

public class TAVSticker {
    /** A text line's height at scale 1, as a share of the frame's width. */
    private static final float TEXT_SIZE = 0.08f;
    /** An image sticker's width at scale 1, as a share of the frame's width. */
    private static final float IMAGE_WIDTH = 0.3f;
    private static final float LINE_SPACING = 1.2f;

    private final String uniqueId = UUID.randomUUID().toString();
    private final Bundle extraBundle = new Bundle();
    private final ArrayList<TAVStickerTextItem> textItems = new ArrayList<>();
    private volatile float centerX = 0.5f;
    private volatile float centerY = 0.5f;
    private volatile float scale = 1f;
    private float minScale = 0.1f;
    private float maxScale = 10f;
    private volatile float rotate;
    private CMTimeRange timeRange;
    private String filePath;
    private String assetFilePath;
    private Bitmap image;
    private volatile String[] lines = new String[0];
    private volatile g state = g.INACTIVE;

    public String getUniqueId() {
        return uniqueId;
    }

    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public g getState() {
        return state;
    }

    public void setState(g state) {
        this.state = state;
    }

    public TAVSticker setCenterX(float centerX) {
        this.centerX = centerX;
        return this;
    }

    public TAVSticker setCenterY(float centerY) {
        this.centerY = centerY;
        return this;
    }

    public TAVSticker setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public TAVSticker setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public TAVSticker setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        return this;
    }

    public TAVSticker setRotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    /** The part of the media's time it shows in; null for all of it. */
    public TAVSticker setTimeRange(CMTimeRange timeRange) {
        this.timeRange = timeRange;
        return this;
    }

    public TAVSticker setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public TAVSticker setAssetFilePath(String assetFilePath) {
        this.assetFilePath = assetFilePath;
        return this;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public float getRotate() {
        return rotate;
    }

    public CMTimeRange getTimeRange() {
        return timeRange;
    }

    /**
     * Loads it: a file sticker reads its file (which must exist), a template gets its text item.
     */
    public void init() throws FileNotFoundException {
        if (filePath != null) {
            if (!new File(filePath).isFile()) {
                throw new FileNotFoundException(filePath);
            }
            image = BitmapFactory.decodeFile(filePath);
        } else if (assetFilePath != null) {
            if (textItems.isEmpty()) {
                textItems.add(new TAVStickerTextItem(this));
            }
        } else {
            throw new IllegalStateException("a sticker needs a file or an asset");
        }
        updateTextData();
    }

    public ArrayList<TAVStickerTextItem> getTextItems() {
        return textItems;
    }

    /** Lays its text out again after its text items changed. */
    public void updateTextData() {
        String text = textItems.isEmpty() ? null : textItems.get(0).getText();
        lines = text == null || text.isEmpty() ? new String[0] : text.split("\n");
    }

    private boolean isVertical() {
        return !textItems.isEmpty() && textItems.get(0).getJustification() < 0;
    }

    private float charSize(int frameWidth) {
        return frameWidth * TEXT_SIZE * scale;
    }

    /** Its bounds in a frame of the size, before its rotation about their centre. */
    public RectF measure(int frameWidth, int frameHeight) {
        float width;
        float height;
        if (!textItems.isEmpty()) {
            float size = charSize(frameWidth);
            int longest = 1;
            for (String line : lines) {
                longest = Math.max(longest, line.length());
            }
            float across = Math.max(1, lines.length) * size * LINE_SPACING;
            float along = longest * size;
            width = isVertical() ? across : along;
            height = isVertical() ? along : across;
        } else {
            width = frameWidth * IMAGE_WIDTH * scale;
            height = image == null ? width : width * image.getHeight() / image.getWidth();
        }
        float x = centerX * frameWidth;
        float y = centerY * frameHeight;
        return new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }

    /** Draws it into a frame of the size. */
    public void draw(Canvas canvas, int frameWidth, int frameHeight, Paint paint) {
        RectF bounds = measure(frameWidth, frameHeight);
        canvas.save();
        canvas.rotate(rotate, bounds.centerX(), bounds.centerY());
        if (image != null) {
            canvas.drawBitmap(image, null, bounds, paint);
        } else if (filePath != null) {
            Paint frame = new Paint(paint);
            frame.setColor(Color.argb(96, 255, 255, 255));
            canvas.drawRect(bounds, frame);
        }
        if (!textItems.isEmpty()) {
            textItems.get(0).draw(canvas, bounds, lines, charSize(frameWidth), LINE_SPACING, paint);
        }
        canvas.restore();
    }
}
