/*
 * Stores the text colour effect settings: an on/off flag, opacity, strength, spread, a secondary
 * colour, progress and height, each set without checks. copy() duplicates all seven fields into a
 * new instance, and clone() returns the same result. TextStickerModel.copy calls copy() so each
 * copied sticker gets its own settings object.
 */
package com.evrovan.mediaedit.model;

public class FontColorSettings {
    private boolean enabled;
    private int opacity;
    private float strength;
    private int progress;
    private int height;
    private int secondaryColor;
    private float spread;

    public boolean isEnabled() {
        return enabled;
    }

    public int getOpacity() {
        return opacity;
    }

    public float getStrength() {
        return strength;
    }

    public float getSpread() {
        return spread;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getProgress() {
        return progress;
    }

    public int getHeight() {
        return height;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Protected, so only subclasses and classes in this package, such as TextStickerModel, can
     * call it. Every field is a primitive, so the result shares no state with the source.
     */
    protected FontColorSettings copy() {
        FontColorSettings childModel = new FontColorSettings();
        childModel.enabled = this.enabled;
        childModel.opacity = this.opacity;
        childModel.strength = this.strength;
        childModel.spread = this.spread;
        childModel.secondaryColor = this.secondaryColor;
        childModel.progress = this.progress;
        childModel.height = this.height;
        return childModel;
    }

    /**
     * Overrides Object.clone without calling super.clone, so no Cloneable check runs and no
     * CloneNotSupportedException can arise.
     */
    @Override
    protected Object clone() {
        return copy();
    }
}
