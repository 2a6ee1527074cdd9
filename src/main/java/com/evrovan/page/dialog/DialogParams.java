/*
 * Holds the mutable settings DialogBuilder reads when it builds a dialog: window theme, gravity,
 * size, padding around the content, the two cancel flags and the two button listeners. The
 * defaults give a full-width, content-height dialog at the bottom. It cancels on back and on
 * outside taps, with zero padding and no listeners.
 */
package com.evrovan.page.dialog;

import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.evrovan.base.ui.R;

public class DialogParams {

    /**
     * 窗口类型
     */
    private int animStyle = R.style.Theme_WENZI_Bottom_Anim_DIALOG2;

    /**
     * alert 位置对齐 @see Gravity.xxx
     */
    private int gravity = Gravity.BOTTOM;

    /**
     * alert size
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Height is a pixel size or a ViewGroup.LayoutParams constant such as WRAP_CONTENT, passed
     * straight to Window.setLayout.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * alert padding from container
     */
    private int paddingLeft;
    /**
     * Padding values are pixels applied to the FrameLayout that wraps the content, not to the
     * content view itself.
     */
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /**
     * 点击窗口以外区域
     */
    private boolean canceledOnTouchOutside = true;

    /**
     * 取消按钮
     */
    private boolean cancelable = true;

    /**
     * buttons
     */
    private OnClickListener confirmListener;
    /**
     * Either listener may stay null; DialogBuilder hands them to setOnClickListener unchanged.
     */
    private OnClickListener cancelListener;

    public int getAnimStyle() {
        return animStyle;
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * There is no width setter, so the width is always MATCH_PARENT.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }


    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * When true, DialogBuilder also installs a dismiss listener on the padded wrapper, in addition
     * to the dialog's own outside-touch setting.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public OnClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
