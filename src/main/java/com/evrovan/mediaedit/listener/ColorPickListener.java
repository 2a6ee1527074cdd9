/*
 * Adapts PickColorView's color callback to one that also receives the position fixed at
 * construction, so a shared callback can tell which picker changed.
 */
package com.evrovan.mediaedit.listener;

import com.evrovan.mediaedit.view.PickColorView;

public final class ColorPickListener implements PickColorView.OnColorPickListener {
    final OnColorPickCallback listener;
    final int position;

    public ColorPickListener(OnColorPickCallback listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onColorChanged(final int color, final float x, final float y) {
        listener.onColorPicked(position, color, x, y);
    }

    public interface OnColorPickCallback {
        void onColorPicked(int pos, int color, float x, float y);
    }

}
