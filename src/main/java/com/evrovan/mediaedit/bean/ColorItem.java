/*
 * Holds one selectable color choice: a packed color int, its list position, an optional drawable
 * resource shown instead of a flat color, and a seek bar midpoint read from resources. Items match
 * by color alone, and each constructor reads from AppContext, so the application context must
 * exist before one is built.
 */
package com.evrovan.mediaedit.bean;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.model.SelectableModel;

public class ColorItem extends SelectableModel implements Cloneable {
    private int color;
    private int position;

    private int drawableRes;

    /**
     * seek bar 默认值
     */
    private int seekBarCenter;

    public ColorItem(int color, int position) {
        this(color, position, 0);
    }

    public ColorItem(int color, int position, int drawableRes) {
        this.color = color;
        this.position = position;
        this.drawableRes = drawableRes;
        // Integer division by two: a max of 100 gives 50, and 101 also gives 50.
        seekBarCenter = AppContext.getContext().getResources().getInteger(R.integer.media_edit_color_seekbar_max) / 2;
    }

    public int getColor() {
        return color;
    }

    public Drawable getDrawable2() {
        // A resource id of 0 means no drawable was given, so the color itself is painted.
        if (drawableRes == 0) {
            return new ColorDrawable(color);
        }
        return AppContext.getContext().getDrawable(drawableRes);
    }

    public int getSeekBarCenter() {
        return seekBarCenter;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isSameContent(SelectableItem selectableItem) {
        if (selectableItem == null) {
            return false;
        }

        if (selectableItem instanceof ColorItem) {
            return color == ((ColorItem) selectableItem).color;
        }

        return false;
    }

    @Override
    public Object clone() {
        return new ColorItem(color, position);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected boolean isCanClickMoreTimes() {
        return true;
    }
}
