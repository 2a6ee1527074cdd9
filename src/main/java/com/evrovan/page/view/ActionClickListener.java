package com.evrovan.page.view;

import android.view.View;

/**
 * A click listener for an action button (a page's "more" button and the like); views take it
 * through setOnClickListener.
 */
public interface ActionClickListener extends View.OnClickListener {
}
