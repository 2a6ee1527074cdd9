/*
 * Extends the sticker layout model with text content, font source fields, colour, size, alignment
 * and style flags. fontSize uses the same times-10000 fixed point as the base layout fields.
 * newInstance() sets the starting state. copy() layers this sticker's values on a new instance and
 * finishes with the base fields through copyParentMembers, and equals adds the text fields to the
 * base comparison. Stroke width is a constant 2, and the stroke and real fill colours come from
 * TextStickerUtils given this whole model.
 */
package com.evrovan.mediaedit.model;

import android.graphics.Color;

import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.OrientationItem;
import com.evrovan.mediaedit.util.TextStickerUtils;

public class TextStickerModel extends StickerModel {
    /**
     * Returned by getStrokeWidth for every sticker; no setter changes it.
     */
    private static final int FONT_STROKE_WIDTH = 2;
    private String content;
    private String fontName;
    private String fontUrl;
    private String fontMd5;
    private int fontColor;
    private int fontSize;
    private String alignment;
    private boolean isVertical;
    private boolean isBold;
    private boolean isItalic;
    private boolean isAutoSpace;
    private int justification;
    private boolean isEnglish;
    /**
     * The transient fields are left out by serialization that honours the modifier. After such a
     * round trip fixedColor and fromReload read 0 and false, and the three object fields below
     * read null.
     */
    private int colourStyleMode;
    private transient int fixedColor;

    private transient FontColorSettings fontColorSettingModel;

    private transient boolean fromReload;
    private transient FontFamilyBean.FontFamilyInfo fontFamily;

    private transient OrientationItem fontAligned;

    /**
     * New stickers start with justification 1, black fill, colour effect disabled with progress
     * 100, black secondary colour and the no-selection font family. copy() builds on these
     * defaults.
     */
    public static TextStickerModel newInstance() {
        TextStickerModel textStickerModel = new TextStickerModel();
        //新建具备以下数据
        textStickerModel.setJustification(1);
        textStickerModel.setSelectColor(Color.BLACK);
        FontColorSettings settings = new FontColorSettings();
        settings.setEnabled(false);
        settings.setProgress(100);
        settings.setSecondaryColor(Color.BLACK);
        textStickerModel.setFontColorSettingModel(settings);
        // A non-null family here makes getFontFamily return this object rather than building one
        // from fontUrl.
        textStickerModel.setFontFamily(FontFamilyBean.FontFamilyInfo.NO_SELECT_BEAN);
        return textStickerModel;
    }

    public TextStickerModel setContent(String content) {
        this.content = content;
        return this;
    }

    public TextStickerModel setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public TextStickerModel setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
        return this;
    }

    public TextStickerModel setFontMd5(String fontMd5) {
        this.fontMd5 = fontMd5;
        return this;
    }

    /**
     * Example: 24.5f stores 245000. getFontSize returns that raw int, not 24.5, unlike the float
     * getters of the base class.
     */
    public TextStickerModel setFontSize(float fontSize) {
        this.fontSize = (int) (fontSize * 10000);
        return this;
    }

    public TextStickerModel setAlignment(String alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextStickerModel setVertical(boolean isVertical) {
        this.isVertical = isVertical;
        return this;
    }

    public TextStickerModel setBold(boolean bold) {
        isBold = bold;
        return this;
    }

    public TextStickerModel setItalic(boolean italic) {
        isItalic = italic;
        return this;
    }

    public TextStickerModel setAutoSpace(boolean autoSpace) {
        isAutoSpace = autoSpace;
        return this;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public String getContent() {
        return content;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getFontMd5() {
        return fontMd5;
    }

    public int getFontColor() {
        return fontColor;
    }

    /**
     * Writes fontColor, the value getFontColor returns; getRealFontColor asks TextStickerUtils
     * instead.
     */
    public TextStickerModel setSelectColor(int selectColor) {
        this.fontColor = selectColor;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getAlignment() {
        return alignment;
    }

    public int getJustification() {
        return justification;
    }

    public TextStickerModel setJustification(int justification) {
        this.justification = justification;
        return this;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isAutoSpace() {
        return isAutoSpace;
    }

    /**
     * The path is looked up from fontUrl alone; fontName and fontMd5 play no part.
     */
    public String getFontPath() {
        return FontFamilyBean.getFontFamilyPath(fontUrl);
    }

    public int getStrokeWidth() {
        return FONT_STROKE_WIDTH;
    }

    public int getFontStrokeColor() {
        return TextStickerUtils.getSecondaryColor(this);
    }

    public boolean isFromReload() {
        return fromReload;
    }

    public void setFromReload(boolean fromReload) {
        this.fromReload = fromReload;
    }

    public void setColourStyleMode(int colourStyleMode) {
        this.colourStyleMode = colourStyleMode;
    }

    public int getColourStyleMode() {
        return colourStyleMode;
    }

    /**
     * Unlike getFontColor, which returns the stored field, this passes the whole model to
     * TextStickerUtils.getPrimaryColor.
     */
    public int getRealFontColor() {
        return TextStickerUtils.getPrimaryColor(this);
    }

    public boolean isEnglish() {
        return isEnglish;
    }

    public void setEnglish(boolean english) {
        isEnglish = english;
    }

    public FontColorSettings getFontColorSettingModel() {
        return fontColorSettingModel;
    }

    public void setFontColorSettingModel(FontColorSettings fontColorSettingModel) {
        this.fontColorSettingModel = fontColorSettingModel;
    }

    public FontFamilyBean.FontFamilyInfo getFontFamily() {
        // Without a stored family, each call builds a new FontFamilyInfo from fontUrl and does not
        // keep it. Changes made to the returned object are lost, and two calls return different
        // objects.
        if (fontFamily == null) {
            return new FontFamilyBean.FontFamilyInfo(fontUrl);
        }
        return fontFamily;
    }

    public void setFontFamily(FontFamilyBean.FontFamilyInfo fontFamily) {
        this.fontFamily = fontFamily;
    }

    public OrientationItem getFontAligned() {
        return fontAligned;
    }

    public void setFontAligned(OrientationItem fontAligned) {
        this.fontAligned = fontAligned;
    }

    @Override
    public TextStickerModel copy() {
        // Starting from newInstance() means any field not assigned below keeps its new-sticker
        // default instead of this sticker's value. fromReload is among those fields.
        TextStickerModel textStickerModel = TextStickerModel.newInstance();
        textStickerModel.content = this.content;
        textStickerModel.fontName = this.fontName;
        textStickerModel.fontUrl = this.fontUrl;
        textStickerModel.fontMd5 = this.fontMd5;
        textStickerModel.fontColor = this.fontColor;
        textStickerModel.colourStyleMode = this.colourStyleMode;
        textStickerModel.fixedColor = this.fixedColor;
        textStickerModel.fontSize = this.fontSize;
        textStickerModel.justification = this.justification;
        textStickerModel.alignment = this.alignment;
        textStickerModel.isVertical = this.isVertical;
        textStickerModel.isBold = this.isBold;
        textStickerModel.isItalic = this.isItalic;
        textStickerModel.isAutoSpace = this.isAutoSpace;
        textStickerModel.isEnglish = this.isEnglish;
        // fontColorSettingModel gets its own copy, so editing the copy's settings leaves the
        // source's settings alone. fontFamily and fontAligned go through their own clone() and
        // copy(). A null in the source replaces the newInstance default with null.
        textStickerModel.fontColorSettingModel = null == this.fontColorSettingModel ? null : this.fontColorSettingModel.copy();
        textStickerModel.fontFamily = this.fontFamily == null ? null : this.fontFamily.clone();
        textStickerModel.fontAligned = this.fontAligned == null ? null : this.fontAligned.copy();
        // Runs last, so stickerId, the layout ints, the sticker and isTemplate come from this
        // model. minScale, maxScale and doNothing stay at the new instance's 0 and false.
        this.copyParentMembers(textStickerModel);
        return textStickerModel;
    }

    /**
     * hashCode is inherited and covers only the base fields; this stays consistent because models
     * equal here also pass super.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TextStickerModel) {
            TextStickerModel that = (TextStickerModel) o;
            // super.equals checks stickerId and the layout ints, and only text fields follow.
            // alignment, fontColorSettingModel, fontFamily, fontAligned and fromReload are not
            // compared, so models that differ only there are equal.
            if (!super.equals(that)) {
                return false;
            }
            if (!com.evrovan.lib.common.text.StringUtils.isEqual(content, that.content)) {
                return false;
            }
            if (!com.evrovan.lib.common.text.StringUtils.isEqual(fontName, that.fontName)) {
                return false;
            }
            if (!com.evrovan.lib.common.text.StringUtils.isEqual(fontUrl, that.fontUrl)) {
                return false;
            }
            if (!com.evrovan.lib.common.text.StringUtils.isEqual(fontMd5, that.fontMd5)) {
                return false;
            }
            if (fontColor != that.fontColor) {
                return false;
            }
            if (colourStyleMode != that.colourStyleMode) {
                return false;
            }
            if (fixedColor != that.fixedColor) {
                return false;
            }
            if (fontSize != that.fontSize) {
                return false;
            }
            if (isVertical != that.isVertical) {
                return false;
            }
            if (isBold != that.isBold) {
                return false;
            }
            if (isItalic != that.isItalic) {
                return false;
            }
            if (isAutoSpace != that.isAutoSpace) {
                return false;
            }
            if (justification != that.justification) {
                return false;
            }
            return isEnglish == that.isEnglish;
        }
        return false;
    }

    @Override
    public String toString() {
        // Omits alignment, colourStyleMode, fixedColor, isEnglish and the transient objects.
        // fontSize appears as the stored fixed-point int.
        return super.toString() + ","
                + "content" + ":" + content + ","
                + "fontName" + ":" + fontName + ","
                + "fontUrl" + ":" + fontUrl + ","
                + "fontMd5" + ":" + fontMd5 + ","
                + "fontColor" + ":" + fontColor + ","
                + "fontSize" + ":" + fontSize + ","
                + "isVertical" + ":" + isVertical + ","
                + "isBold" + ":" + isBold + ","
                + "isItalic" + ":" + isItalic + ","
                + "isAutoSpace" + ":" + isAutoSpace + ","
                + "justification" + ":" + justification;
    }
}
