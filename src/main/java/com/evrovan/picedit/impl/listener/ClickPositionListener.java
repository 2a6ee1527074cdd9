/*
 * Turns a View click into a callback that also receives a position fixed at construction, so one
 * callback can serve many rows.
 */
package com.evrovan.picedit.impl.listener;

import android.view.View;

public final class ClickPositionListener implements View.OnClickListener {

    final ClickCallback callback;
    final int position;

    public ClickPositionListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClicked(position, v);
    }

    @FunctionalInterface
    public interface ClickCallback {

        void onViewClicked(int position, View view);
    }
}
