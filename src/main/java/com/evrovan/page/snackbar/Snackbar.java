/*
 * Wraps a Material snackbar behind a chaining API. make builds the underlying bar, each setter
 * changes it and returns this, and show displays it. setGravity rewrites the bar view's layout
 * params. addCallback adapts Material's callback so that listeners receive this wrapper rather
 * than the Material object.
 */
package com.evrovan.page.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * A Material snackbar that can also be placed by gravity and offsets. Durations are Material's
 * (0 long, -1 short, -2 until dismissed).
 */
public class Snackbar {
    /**
     * The Material snackbar that every method delegates to.
     */
    private final com.google.android.material.snackbar.Snackbar bar;

    private Snackbar(com.google.android.material.snackbar.Snackbar bar) {
        this.bar = bar;
    }

    /**
     * Throws IllegalArgumentException when the view has no parent that can hold a snackbar.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }

    public Snackbar setText(CharSequence text) {
        bar.setText(text);
        return this;
    }

    public Snackbar setDuration(int duration) {
        bar.setDuration(duration);
        return this;
    }

    /**
     * Shows the snackbar above the given view.
     */
    public Snackbar setView(View anchor) {
        bar.setAnchorView(anchor);
        return this;
    }

    public Snackbar setGravity(int gravity, int left, int top, int right, int bottom) {
        View view = bar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only FrameLayout and CoordinatorLayout params have a gravity field; with any other
        // params the gravity argument is ignored.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = gravity;
        }
        // Margins are applied apart from the gravity branch; both FrameLayout and
        // CoordinatorLayout params extend MarginLayoutParams, so margins take effect in either
        // case.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
        }
        // Setting the params back on the view makes it request a layout with the new gravity and
        // margins.
        view.setLayoutParams(params);
        return this;
    }

    public Snackbar addCallback(final SnackbarCallback callback) {
        // Each call adds a new adapter, so adding the same callback twice reports every event
        // twice.
        bar.addCallback(new BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar>() {
            @Override
            public void onShown(com.google.android.material.snackbar.Snackbar shown) {
                callback.onShown(Snackbar.this);
            }

            @Override
            public void onDismissed(com.google.android.material.snackbar.Snackbar dismissed, int event) {
                // event is Material's dismiss reason code, passed on unchanged.
                callback.onDismissed(Snackbar.this, event);
            }
        });
        return this;
    }

    public void show() {
        bar.show();
    }

    /**
     * Both methods are empty, so a caller overrides only the ones it needs.
     */
    public static class SnackbarCallback {
        public void onShown(Snackbar snackbar) {
        }

        public void onDismissed(Snackbar snackbar, int event) {
        }
    }
}
