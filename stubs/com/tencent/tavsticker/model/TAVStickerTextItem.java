/*
 * Stand-in for TAVSticker's text item (the sticker engine is not served; see README): the text of
 * a text sticker and how it is drawn: colour, font file, faux bold and italic, letter spacing,
 * outline, and justification (0 left, 1 centre, 2 right; -1, -2, -3 the same in vertical text).
 */
package com.tencent.tavsticker.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.File;

public class TAVStickerTextItem extends e_2 {
    private final TAVSticker sticker;
    private String text = "";
    private int textColor = Color.BLACK;
    private String fontPath;
    private Typeface typeface = Typeface.DEFAULT;
    private boolean fauxBold;
    private boolean fauxItalic;
    private boolean autoSpace;
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private int justification = 1;

    public TAVStickerTextItem(TAVSticker sticker) {
        this.sticker = sticker;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** The font file; the default font when there is none or it cannot be read. */
    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        Typeface font = Typeface.DEFAULT;
        if (fontPath != null && new File(fontPath).isFile()) {
            try {
                font = Typeface.createFromFile(fontPath);
            } catch (RuntimeException notAFont) {
                font = Typeface.DEFAULT;
            }
        }
        typeface = font;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFauxBold(boolean fauxBold) {
        this.fauxBold = fauxBold;
    }

    public boolean isFauxBold() {
        return fauxBold;
    }

    public void setFauxItalic(boolean fauxItalic) {
        this.fauxItalic = fauxItalic;
    }

    public boolean isFauxItalic() {
        return fauxItalic;
    }

    /** Letters spaced out a little; with apply, the sticker lays its text out at once. */
    public void setAutoSpace(boolean autoSpace, boolean apply) {
        this.autoSpace = autoSpace;
        if (apply) {
            sticker.updateTextData();
        }
    }

    public boolean isAutoSpace() {
        return autoSpace;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setJustification(int justification) {
        this.justification = justification;
    }

    public int getJustification() {
        return justification;
    }

    void draw(Canvas canvas, RectF bounds, String[] lines, float size, float spacing, Paint base) {
        Paint paint = new Paint(base);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        paint.setFakeBoldText(fauxBold);
        paint.setTextSkewX(fauxItalic ? -0.25f : 0f);
        paint.setLetterSpacing(autoSpace ? 0.1f : 0f);
        boolean vertical = justification < 0;
        int align = vertical ? -justification - 1 : justification;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (vertical) {
                float x = bounds.left + (i + 0.5f) * size * spacing;
                float free = bounds.height() - line.length() * size;
                float top = bounds.top + (align == 0 ? 0 : align == 1 ? free / 2 : free);
                paint.setTextAlign(Paint.Align.CENTER);
                for (int c = 0; c < line.length(); c++) {
                    drawText(canvas, line.substring(c, c + 1), x, top + (c + 0.85f) * size, paint);
                }
            } else {
                float y = bounds.top + i * size * spacing + 0.85f * size;
                paint.setTextAlign(align == 0 ? Paint.Align.LEFT : align == 1 ? Paint.Align.CENTER : Paint.Align.RIGHT);
                float x = align == 0 ? bounds.left : align == 1 ? bounds.centerX() : bounds.right;
                drawText(canvas, line, x, y, paint);
            }
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y, Paint paint) {
        if (strokeWidth > 0 && Color.alpha(strokeColor) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawText(text, x, y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);
    }
}
