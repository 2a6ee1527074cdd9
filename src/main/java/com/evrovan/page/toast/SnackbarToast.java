/*
 * Shows toast-style messages through the package's Snackbar, attached to the view from
 * ToastParams. setup copies the params and splits gravity plus x and y offsets into per-edge
 * offsets. show creates the Snackbar once and registers a callback that tracks visibility and
 * forwards show and hide events. It then applies text, duration and placement. A false return,
 * when there is no view or the Snackbar cannot be created, lets ToastBuilder fall back to a system
 * toast.
 */
package com.evrovan.page.toast;

import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.evrovan.page.snackbar.Snackbar;

import java.util.List;

/**
 * implementation of toast using SnackBar
 */
class SnackbarToast implements ToastImpl {

    private List<Callback2> callbacks;

    private CharSequence text;
    private View anchorView;
    private View view;
    private int duration = 0;
    private int gravity = -1;

    private int leftOffset = 0, topOffset = 0, rightOffset = 0, bottomOffset = 0;
    private int keyboardHeight = 0;

    private boolean shown;
    private boolean avoidKeyboard;

    private Snackbar snackbar;

    protected SnackbarToast() {
    }

    @Override
    public void setup(ToastParams params){
        view = params.getView();
        text = params.getText();
        duration = params.getDuration();
        anchorView = params.getAnchorView();
        gravity = params.getGravity();
        callbacks = params.getCallbacks();
        avoidKeyboard = params.isAvoidKeyboard();

        setOffsets(params.getGravity(), params.getXOffset(), params.getYOffset());
    }

    /**
     * Each axis gets at most one offset: LEFT wins over RIGHT and TOP over BOTTOM. Example:
     * gravity -1 has every bit set, so offsets (10, 20) give left 10 and top 20, with the rest 0.
     */
    private void setOffsets(int gravity, int xOffset, int yOffset){
        leftOffset = topOffset = rightOffset = bottomOffset = 0;
        if((gravity&Gravity.LEFT) == Gravity.LEFT){
            leftOffset = xOffset;
        }
        else if((gravity&Gravity.RIGHT) == Gravity.RIGHT){
            rightOffset = xOffset;
        }

        if((gravity&Gravity.TOP) == Gravity.TOP){
            topOffset = yOffset;
        }
        else if((gravity&Gravity.BOTTOM) == Gravity.BOTTOM){
            bottomOffset = yOffset;
        }
    }

    @Override
    public boolean show(){
        if (view == null) {
            return false;
        }

        // Unset gravity becomes BOTTOM. Because -1 matched TOP in setOffsets, the y offset held in
        // topOffset moves to bottomOffset here.
        if (gravity == -1) {
            gravity = Gravity.BOTTOM;
            bottomOffset = topOffset;
            topOffset = 0;
        }

        if(snackbar == null){

            try {
                // Duration 0 maps to Snackbar duration 0 and any other value to -1; the same
                // mapping is reapplied on reuse below.
                snackbar = Snackbar.make(view,
                        text,
                        duration == 0 ? 0 : -1);
            }
            catch (IllegalArgumentException e){

                if (ToastBuilder.isDebugEnabled()) {
                    Log.e("SToast", "SnackBar create fail,show system toast e="+e.toString());
                }

                return false;
            }

            // Registered only when the Snackbar is first created, so repeated show calls on this
            // instance add no duplicate callbacks.
            snackbar.addCallback(new Snackbar.SnackbarCallback(){
                @Override
                public void onShown(Snackbar sb) {
                    super.onShown(sb);

                    shown = true;
                    if (callbacks == null) {
                        return;
                    }

                    for (Callback2 callback : callbacks) {
                        callback.onShown(snackbar);
                    }
                }

                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);

                    shown = false;

                    if (callbacks == null) {
                        return;
                    }

                    for (Callback2 callback : callbacks) {
                        callback.onHidden(snackbar);
                    }
                }
            });
        }

        // With an anchor view, the Snackbar is given that view and text and duration are not
        // refreshed; otherwise both are reapplied on every show.
        if (anchorView != null) {
            snackbar.setView(anchorView);
        } else {
            snackbar.setText(text).setDuration(duration != 0 ? -1 : 0);
        }

        // isKeyboardVisible runs only when avoidKeyboard is true, and it stores keyboardHeight for
        // the branches below. The bottom offset becomes keyboardHeight plus 204 for text longer
        // than 12 characters, or plus 285 otherwise.
        if (avoidKeyboard && isKeyboardVisible()) {
            if (text.length() > 12) {
                //长文本显示在键盘上方
                snackbar.setGravity(gravity, leftOffset, topOffset, rightOffset, keyboardHeight + 204);
            } else {
                //短文本显示在键盘上方
                snackbar.setGravity(gravity, leftOffset, topOffset, rightOffset, keyboardHeight + 285);
            }
        } else {
            snackbar.setGravity(gravity, leftOffset, topOffset, rightOffset, bottomOffset);
        }

        snackbar.show();

        return true;
    }

    /**
     * The keyboard counts as visible when the root view's height minus the visible frame's bottom
     * exceeds a third of that height. Example: root 2400 with frame bottom 1500 gives 900 > 800,
     * so visible.
     */
    private boolean isKeyboardVisible() {
        Rect r = new Rect();

        view.getWindowVisibleDisplayFrame(r);

        int screenHeight = view.getRootView().getHeight();

        keyboardHeight = screenHeight - r.bottom;

        return keyboardHeight > screenHeight / 3;
    }
}
