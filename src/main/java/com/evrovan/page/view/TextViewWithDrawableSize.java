package com.evrovan.page.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with compound drawables (the timeline's duration text, the adjust panel's buttons).
 */
public class TextViewWithDrawableSize extends AppCompatTextView {
    public TextViewWithDrawableSize(Context context) {
        super(context);
    }

    public TextViewWithDrawableSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
