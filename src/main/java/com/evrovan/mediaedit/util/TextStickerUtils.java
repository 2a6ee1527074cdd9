/*
 * Helpers for text sticker models and edit data. They pick colours from a colour style mode,
 * handle bilingual content stored as alternating original and translated lines, clamp a time
 * range, parse edit data JSON, and convert adjustment values between integer and float scales.
 * setBilingualContent writes originals on even-indexed lines and translations on odd ones, and
 * joinEvenLines reads the originals back. toEditParams and toAdjustModel invert each other for
 * brightness, saturation and contrast, apart from int truncation.
 */
package com.evrovan.mediaedit.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.mediaedit.model.EditDataModel;
import com.evrovan.mediaedit.model.TextStickerModel;
import com.tencent.tav.coremedia.CMTime;
import com.tencent.tav.coremedia.CMTimeRange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextStickerUtils {

    /**
     * 根据字体样式获取主颜色
     * @param text
     * @return
     */
    public static int getPrimaryColor(TextStickerModel text) {
        int color;
        // Modes 1 and 3 and any unknown mode use the font colour; mode 2 forces opaque white and
        // mode 4 opaque black.
        switch (text.getColourStyleMode()) {
            case 1:
                color = text.getFontColor();
                break;
            case 2:
                color = 0xffffffff;
                break;
            case 3:
                color = text.getFontColor();
                break;
            case 4:
                color = 0xff000000;
                break;
            default:
                color = text.getFontColor();
                break;
        }
        return color;
    }

    /**
     * 根据字体样式获取副颜色
     * @param text
     * @return
     */
    public static int getSecondaryColor(TextStickerModel text) {
        int color;
        // Mirrors the primary: mode 1 is white, mode 3 is black, modes 2 and 4 use the font
        // colour. Any other mode gives 0, which as an ARGB int is fully transparent.
        switch (text.getColourStyleMode()) {
            case 1:
                color = 0xffffffff;
                break;
            case 2:
                color = text.getFontColor();
                break;
            case 3:
                color = 0xff000000;
                break;
            case 4:
                color = text.getFontColor();
                break;
            default:
                color = 0;
                break;
        }
        return color;
    }

    /**
     * 获取文字贴纸的偶数行文字内容
     * @param text
     * @return
     */
    public static String getDisplayContent(TextStickerModel text) {
        // isEnglish is set once content has been made bilingual, so only the original lines are
        // shown.
        if (text.isEnglish()) {
            return joinEvenLines(text.getContent());
        }
        return text.getContent();
    }

    public static String[] splitLines(String content) {
        if (content == null) return null;
        return content.split("\n");
    }

    public static String[] getEvenLines(String content) {
        if (content == null) return null;
        // split drops trailing empty strings, and half the line count, rounded down, sets how many
        // originals are taken. For example, "a\nA\nb" gives ["a"], while a single line gives a
        // length of 0 and is returned whole.
        String[] result = content.split("\n");
        int length = result.length / 2;
        if (length == 0) return result;
        String[] evenLines = new String[length];
        for (int i = 0; i < length; i++) {
            evenLines[i] = result[i * 2];
        }
        return evenLines;
    }

    public static String joinEvenLines(String content) {
        String[] evenLines = getEvenLines(content);
        int length = evenLines == null ? 0 : evenLines.length;
        // Null content gives "". Otherwise the lines are joined with newlines and the final
        // newline is stripped.
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < length; i++) {
            sb.append(evenLines[i]);
            sb.append("\n");
        }
        String result = sb.toString();
        if (StringUtils.isEmpty(result)) {
            return "";
        } else {
            return result.substring(0, result.length() - 1);
        }

    }

    /**
     * 双语文字的处理
     *
     * @param textStickerModel
     */
    public static void setBilingualContent(TextStickerModel textStickerModel, String[] translateLines) {
        if (textStickerModel == null) {
            return;
        }

        String origContent = textStickerModel.getContent();
        String[] orginalLines = splitLines(origContent);
        //如果原文本已经是双语，则只用原内容的偶数行
        if (textStickerModel.isEnglish()) {
            orginalLines = getEvenLines(origContent);
        }
        int lineCount = orginalLines.length;
        StringBuilder totalContentBuilder = new StringBuilder();
        // An empty original line is skipped along with its translation slot, so translateLines is
        // indexed by the original line's position. A missing translation leaves the original alone
        // on its line.
        for(int i = 0; i < lineCount; i++) {
            if (StringUtils.isEmpty(orginalLines[i])) {
                continue;
            }
            totalContentBuilder.append(orginalLines[i]);
            totalContentBuilder.append("\n");
            if (i < translateLines.length) {
                totalContentBuilder.append(translateLines[i]);
                totalContentBuilder.append("\n");
            }
        }
        String finalContent = totalContentBuilder.toString();

        // Content and the English flag change only if at least one line was written, and the
        // trailing newline is removed.
        if (StringUtils.isNotEmpty(finalContent)) {
            String content = finalContent.substring(0, finalContent.length() - 1);
            textStickerModel.setContent(content);
            textStickerModel.setEnglish(true);
        }
    }


    /**
     * 按 max 和 size 调整 pos 后，与 size 组成结果返回
     *
     * @param pos
     * @param size
     * @param max
     * @return
     */
    public static CMTimeRange clampPoint(CMTime pos, CMTime size, CMTime max) {
        // The upper bound, max minus size, is applied last, so it wins over the zero bound. For
        // example, pos 8s with size 3s and max 10s gives a start of 7s.
        if (pos.smallerThan(CMTime.ZERO)) {
            pos = CMTime.ZERO;
        }
        CMTime originalBottomRight = max.sub(size);

        if (pos.bigThan(originalBottomRight)) {
            pos = originalBottomRight;
        }
        return new CMTimeRange(pos, size);
    }

    /**
     * 解析排版详细数据
     */
    public static EditDataModel parseEditData(String ext, int style, int currentStyle) {
        String editData;
        if (ext == null) return null;
        try {
            // Style 1 stores one model as the whole ext string. Other styles store a JSON array
            // and currentStyle selects its element; an out-of-range index throws JSONException and
            // yields null.
            if (style != 1) {
                JSONArray jsonArray = new JSONArray(ext);
                JSONObject jsonObject = (JSONObject) jsonArray.get(currentStyle);
                editData = jsonObject.toString();
            } else {
                editData = ext;
            }
        } catch (JSONException e) {
            return null;
        }
        EditDataModel editDataModel;
        try {
            editDataModel = new Gson().fromJson(editData, EditDataModel.class);
            if (editDataModel == null) return null;
            // Gson returns null for empty input; parsed models are marked with source 1.
            editDataModel.setSource(1);
        } catch (JsonSyntaxException e) {
            return null;
        }
        return editDataModel;
    }

    /**
     * 将model数据转为ImageAdjustment
     *
     * @param adjustmentValues
     * @return
     */
    public static ImageAdjustment toEditParams(AdjustmentValues adjustmentValues) {
        ImageAdjustment adjust = new ImageAdjustment();
        // A null model gives a reset adjustment rather than null.
        if (adjustmentValues == null) {
            adjust.reset();
            return adjust;
        }
        adjust.setBlur(adjustmentValues.getBlur() / 2);
        //将亮度的值映射为[-1,1]
        adjust.setBrightness((adjustmentValues.getBrightness() - 100) * 1.0f / 100);

        //将对比度的值以100为界分段映射
        int testContrast = adjustmentValues.getContrast();
        // Contrast splits at 100: for example 200 gives 4.0, 100 gives 1.0 and 50 gives 0.5.
        // Saturation 100 later gives 1.0.
        float adjustContrast;
        if (testContrast >= 100) {
            adjustContrast = ((testContrast - 100) * 1.0f / 100) * 3.0f + 1.0f;
        } else {
            adjustContrast = ((testContrast + 0) * 1.0f / 100) * 1.0f + 0.0f;
        }
        adjust.setContrast(adjustContrast);
        //将饱和度的值映射为[0,2]
        adjust.setSaturation(((adjustmentValues.getSaturation() + 0) * 1.0f / 200) * 2);
        return adjust;
    }

    /**
     * 将image数据转为AdjustmentValues
     *
     * @param adjustment
     * @return
     */
    public static AdjustmentValues toAdjustModel(ImageAdjustment adjustment) {
        // For example, brightness 0.5 gives 150 and contrast 2.5 gives 150, matching toEditParams.
        // Blur is doubled, undoing the halving there.
        if (adjustment == null) {
            return null;
        }
        AdjustmentValues values = new AdjustmentValues();
        //将亮度的值映射为[-1,1]
        values.setBrightness((int) ((adjustment.getBrightness() - (-1.0f)) / (2.0f) * 200.0f));
        //将blur的值映射为[0,100]
        values.setBlur((int) ((adjustment.getBlur() - 0.0f) / (100.0f) * 200.0f));
        //将饱和度的值映射为[0,2]
        values.setSaturation((int) ((adjustment.getSaturation() - 0.0f) / (2.0f) * 200.0f));
        //将对比度的值分段映射为[0,180],[1,3]
        int adjustContrast;
        // Contrast 1.0 is the split point: values from 1.0 up map to 100 and above, lower values
        // to below 100.
        if (adjustment.getContrast() >= 1.0f) {
            adjustContrast = (int) ((adjustment.getContrast() - 1.0f) / 3 * 100.0f);
            adjustContrast = adjustContrast + 100;
        } else {
            adjustContrast = (int) ((adjustment.getContrast() - 0.0f) / 1 * 100.0f);
        }
        values.setContrast(adjustContrast);
        return values;
    }
}
