package com.evrovan.mediaedit.view.keyboard;

import android.content.Context;
import android.os.Vibrator;

import com.evrovan.lib.common.context.AppContext;

/**
 * The short vibration felt when a sticker snaps onto a guide line.
 */
public enum GuideFeedback {
    Instance;

    private static final long PULSE_MS = 20;

    public void onGuideShown() {
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(PULSE_MS);
        }
    }
}
