package com.evrovan.page.view;

import android.view.View;

/**
 * Base of the app's click listeners: a click goes to onViewClick.
 */
public abstract class BaseClickListener implements ActionClickListener {

    @Override
    public final void onClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
