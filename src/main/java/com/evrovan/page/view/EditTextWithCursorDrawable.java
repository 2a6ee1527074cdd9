package com.evrovan.page.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.res.color.ThemeColor;

/**
 * An edit text whose cursor is a 2dp bar in the theme colour.
 */
public class EditTextWithCursorDrawable extends AppCompatEditText {

    public EditTextWithCursorDrawable(Context context) {
        super(context);
        initCursor(context);
    }

    public EditTextWithCursorDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCursor(context);
    }

    public EditTextWithCursorDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCursor(context);
    }

    private void initCursor(Context context) {
        // The cursor drawable can be set from code only from Android 10 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(ThemeColor.getColor());
        cursor.setSize(DensityUtil.dp2px(context, 2.0F), (int) getTextSize());
        setTextCursorDrawable(cursor);
    }
}
