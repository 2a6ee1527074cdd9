/*
 * Clears a background image model's effect parameters by passing null for both, and ignores a null
 * model.
 */
package com.evrovan.mediaedit.util;

import com.evrovan.mediaedit.model.BackgroundImageModel;

public class BackgroundImageUtils {
    public static void clearEffectParam(BackgroundImageModel backgroundImageModel) {
        if (backgroundImageModel == null) {
            return;
        }
        backgroundImageModel.setEffectParam(null, null);
    }

}
