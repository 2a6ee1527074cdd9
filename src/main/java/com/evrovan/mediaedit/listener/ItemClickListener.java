/*
 * Forwards each click and its view to a shared callback together with the position fixed when the
 * listener was created.
 */
package com.evrovan.mediaedit.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    final OnItemClickListener listener;
    final int position;

    public ItemClickListener(OnItemClickListener listener, final int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        listener.onItemClick(position, view);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, View view);
    }

}
