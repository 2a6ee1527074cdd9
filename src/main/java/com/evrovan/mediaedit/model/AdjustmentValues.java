/*
 * Holds four integer image adjustments (blur, brightness, contrast, saturation) with no range
 * checks. reset() sets the neutral values. copy() builds a new instance and fills it through
 * copyFrom, so both share one list of fields to copy.
 */
package com.evrovan.mediaedit.model;

public class AdjustmentValues {

    /**
     * Fields start at 0, so a new instance has brightness, contrast and saturation at 0 until
     * reset() is called.
     */
    private int blur;
    private int brightness;
    private int contrast;
    private int saturation;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getBlur() {
        return blur;
    }

    public void setBlur(int blur) {
        this.blur = blur;
    }

    /**
     * Neutral values: blur 0, and brightness, contrast and saturation at 100.
     */
    public void reset() {
        setBlur(0);
        setBrightness(100);
        setContrast(100);
        setSaturation(100);
    }

    public AdjustmentValues copy() {
        AdjustmentValues values = new AdjustmentValues();
        values.copyFrom(this);
        return values;
    }

    public void copyFrom(AdjustmentValues from) {
        // A null source leaves every field unchanged instead of throwing; copy() always passes a
        // non-null source.
        if (from == null) {
            return;
        }
        this.blur = from.blur;
        this.brightness = from.brightness;
        this.contrast = from.contrast;
        this.saturation = from.saturation;
    }
}
