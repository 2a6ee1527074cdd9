/*
 * Inflates a data-binding layout into this ConstraintLayout and exposes the generated binding.
 * When no layout id is given, a default layout is used. It then sets a fixed background drawable
 * and makes the container clickable. Callers cast the binding to the concrete class of the layout
 * they chose.
 */
package com.evrovan.page.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evrovan.base.ui.R;

/**
 * 配置样式：
 * 1. 容器背景样式 @see R.drawable.app_dialog_root_bg
 */
public class AppDialogNormalView<T extends ViewDataBinding> extends ConstraintLayout {
    private final T binding;

    /**
     * 直接用来显示Alert的View
     */
    public AppDialogNormalView(Context context) {
        this(context, null);
    }

    public AppDialogNormalView(Context context, @LayoutRes int layoutId) {
        this(context, null, 0, layoutId);
    }

    public AppDialogNormalView(Context context, AttributeSet set) {
        this(context, set, 0, 0);
    }

    public AppDialogNormalView(Context context, AttributeSet set, int style, @LayoutRes int layoutId) {
        super(context, set, style);

        // A layoutId of 0, as passed by the context-only and AttributeSet constructors, selects
        // the default layout.
        int layout = layoutId;
        if (layout == 0) {
            // default layout
            layout = R.layout.app_dialog_normel_view;
        }

        // bind
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, true);

        // default style
        setBackground(getResources().getDrawable(R.drawable.app_dialog_root_bg));

        // Clickable so taps on the dialog body are consumed here rather than reaching
        // DialogBuilder's wrapping container, whose click listener can dismiss the dialog.
        setClickable(true);
    }

    public T getmBinding() {
        return binding;
    }
}
