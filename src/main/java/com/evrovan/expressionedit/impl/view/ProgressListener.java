package com.evrovan.expressionedit.impl.view;

/**
 * Receives handle positions as fractions of maxProgress, computed in ProgressLayer.
 */
public interface ProgressListener {
    /**
     * Called when the left and right handle is changed.
     *
     * @param totalPixels The total pixels
     * @param lProgress   The left progress
     * @param rProgress   The right progress
     */
    void onProgressChanged(int totalPixels, float lProgress, float rProgress);
}
