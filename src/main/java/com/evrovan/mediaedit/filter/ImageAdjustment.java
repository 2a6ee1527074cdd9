/*
 * Holds four image settings as ints scaled by 10000: setters multiply, getters divide, and equals
 * compares the ints exactly. reset puts blur and brightness at 0 and contrast and saturation at 1.
 * These are the values DEFAULT holds, and ImageFilterProcessor returns the source unfiltered for
 * them.
 */
package com.evrovan.mediaedit.filter;

public class ImageAdjustment {
    /**
     * Fields start at 0 when this is built; the static block below then calls reset, so DEFAULT
     * ends with contrast and saturation at 10000.
     */
    public static final ImageAdjustment DEFAULT = new ImageAdjustment();

    //将原来的float转换成int，避免比较的时候比较浮点数不精确的情况
    private int brightness;
    private int contrast;
    private int saturation;
    private int blur;

    static {
        DEFAULT.reset();
    }

    public float getBrightness() {
        return brightness / 10000f;
    }

    public void setBrightness(float brightness) {
        // The cast truncates toward zero: 0.5f stores 5000, while 0.00005f stores 0 and so counts
        // as no brightness.
        this.brightness = (int) (brightness * 10000);
    }

    public float getContrast() {
        return contrast / 10000f;
    }

    public void setContrast(float contrast) {
        this.contrast = (int) (contrast * 10000);
    }

    public float getSaturation() {
        return saturation / 10000f;
    }

    public void setSaturation(float saturation) {
        this.saturation = (int) (saturation * 10000);
    }

    public float getBlur() {
        return blur / 10000f;
    }

    public void setBlur(float blur) {
        this.blur = (int) (blur * 10000);
    }

    public void reset() {
        setBlur(0f);
        setBrightness(0f);
        setContrast(1f);
        setSaturation(1f);
    }

    /**
     * Copies the raw ints, not a reference; a null source leaves this unchanged.
     */
    public void copyFrom(ImageAdjustment other) {
        if (other == null) {
            return;
        }
        this.blur = other.blur;
        this.brightness = other.brightness;
        this.contrast = other.contrast;
        this.saturation = other.saturation;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof ImageAdjustment) {
            ImageAdjustment other = (ImageAdjustment) obj;
            if (other.blur != this.blur) {
                return false;
            }
            if (other.brightness != this.brightness) {
                return false;
            }

            if (other.contrast != this.contrast) {
                return false;
            }

            return other.saturation == this.saturation;
        }

        return false;
    }

    @Override
    public String toString() {
        return String.format("brightness:%f;contrast:%f;saturation:%f;blur:%f;"
                , getBrightness(), getContrast(), getSaturation(), getBlur());
    }
}
