/*
 * Dialog panel with two text actions, each wired to a listener from the caller. It inflates its
 * layout, takes the dialog background and sizes itself to full width and content height.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.DualTextBindingBase;

public class MoreActionView extends FrameLayout {

    private DualTextBindingBase binding;

    public MoreActionView(Context context) {
        this(context, null);
    }

    public MoreActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.layout.corpus_more_action_dialog, this, true);
        setBackground(getResources().getDrawable(AppResources.drawable.app_dialog_root_bg));
        // Clickable so that taps on the panel's background are consumed by the panel instead of
        // reaching views underneath.
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setShowCopyRightListener(OnClickListener listener) {
        // The left text takes this listener and the right text takes the no-interest listener;
        // setting either again replaces the previous one.
        binding.leftText.setOnClickListener(listener);
    }

    public void setNoInterestListener(OnClickListener listener) {
        binding.rightText.setOnClickListener(listener);
    }
}
