package com.evrovan.mediaedit.model;

public class AdjustmentValues {

    private int offset;
    private int opacity;
    private int saturation;
    private int contrast;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Neutral values: offset 0, and opacity, saturation and contrast at 100.
     */
    public void reset() {
        setOffset(0);
        setOpacity(100);
        setSaturation(100);
        setContrast(100);
    }

    public AdjustmentValues copy() {
        // A new instance starts with all four values at 0, not the reset values; copyFrom then
        // overwrites them.
        AdjustmentValues values = new AdjustmentValues();
        values.copyFrom(this);
        return values;
    }

    public void copyFrom(AdjustmentValues from) {
        // A null source leaves this instance unchanged.
        if (from == null) {
            return;
        }
        this.offset = from.offset;
        this.opacity = from.opacity;
        this.saturation = from.saturation;
        this.contrast = from.contrast;
    }
}
