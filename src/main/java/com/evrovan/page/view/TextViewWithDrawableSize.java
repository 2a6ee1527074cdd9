package com.evrovan.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.lib.common.display.DensityUtil;

/**
 * A text whose compound drawables (icons beside it) are drawn at one size, 24dp, whatever their
 * own.
 */
public class TextViewWithDrawableSize extends AppCompatTextView {

    public TextViewWithDrawableSize(Context context) {
        this(context, null);
    }

    public TextViewWithDrawableSize(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        int size = DensityUtil.dp2px(getContext(), 24f);
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size);
            }
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
