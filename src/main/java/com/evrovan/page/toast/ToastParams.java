/*
 * Carries toast settings from ToastBuilder to a ToastImpl: context, text, duration, an attach
 * view, an anchor view, gravity, offsets, callbacks and the keyboard-avoid flag. Setters are
 * package-private and return this for chaining, so only classes in this package can change them;
 * the getters are public.
 */
package com.evrovan.page.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ToastParams {

    /**
     * duration of toast, {@link android.widget.Toast#LENGTH_SHORT}
     * and {@link android.widget.Toast#LENGTH_LONG} is two value of {@link #duration}
     */
    private int duration = Toast.LENGTH_SHORT;

    private Context context;

    private View view;

    private CharSequence text;

    private View anchorView;

    private int xOffset, yOffset;

    /**
     * -1 marks gravity as unset; SnackbarToast then uses BOTTOM and SystemToast keeps the platform
     * default.
     */
    private int gravity = -1;

    private List<ToastImpl.Callback2> callbacks;

    private boolean avoidKeyboard;

    public ToastParams() {
    }

    public ToastParams(Context context) {
        this.context = context;
    }

    public CharSequence getText() {
        // Null text reads as a single space, so SnackbarToast can call text.length() without a
        // null check.
        return text == null ? " " : text;
    }

    ToastParams setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    public int getDuration() {
        return duration;
    }

    ToastParams setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    ToastParams setView(View view) {
        this.view = view;
        return this;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    public boolean isAvoidKeyboard() {
        return avoidKeyboard;
    }

    ToastParams setAvoidKeyboard(boolean avoidKeyboard) {
        this.avoidKeyboard = avoidKeyboard;
        return this;
    }

    public List<ToastImpl.Callback2> getCallbacks() {
        // Returns a copy, so implementations iterating it in show or hide callbacks are not
        // affected by later changes to the stored list; null stays null.
        return callbacks != null ? new ArrayList<>(callbacks) : null;
    }
}
