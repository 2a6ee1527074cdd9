/*
 * Turns data binding's progress-changed hook into a callback that also receives a position fixed
 * at construction, so one callback can tell which row's seek bar moved. The seek bar, the progress
 * and the fromUser flag are passed on unchanged.
 */
package com.evrovan.picedit.impl.listener;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class SeekBarPositionListener implements SeekBarBindingAdapter.OnProgressChanged {

    final ProgressCallback callback;
    final int position;

    public SeekBarPositionListener(ProgressCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        callback.onProgressChanged(position, seekBar, progress, fromUser);
    }

    @FunctionalInterface
    public interface ProgressCallback {

        void onProgressChanged(int position, SeekBar seekBar, int progress, boolean fromUser);
    }
}
