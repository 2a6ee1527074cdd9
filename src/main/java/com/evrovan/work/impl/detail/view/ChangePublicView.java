/*
 * Fixed-height dialog panel that inflates its layout through data binding and gives the caller its
 * title, confirm and cancel controls. The title text is a format string filled with either the
 * public or the private label. Each setter attaches one click listener to one control, and a later
 * call replaces the earlier listener.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.ChangePublicDialogBinding;

public class ChangePublicView extends ConstraintLayout {

    private Context context;

    private ChangePublicDialogBinding binding;

    public ChangePublicView(Context context) {
        this(context, null);
    }

    public ChangePublicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangePublicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), AppResources.layout.change_public_dialog, this, true);
        // With its own dialog background and clickable set, the panel consumes touches on its
        // empty areas instead of passing them to views beneath.
        setBackground(getResources().getDrawable(AppResources.drawable.app_dialog_root_bg));
        setClickable(true);
        // Height is 255 dp converted to pixels for the screen density; width fills the parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 255.0f)));
    }

    public void setShowCopyRightListener(OnClickListener listener) {
        binding.confirmButton.setOnClickListener(listener);
    }

    public void setPublicInfo(boolean isPublic) {
        // When isPublic is true, the private label goes into the title; otherwise the public label
        // does. The title therefore names the opposite of the current state.
        binding.titleView.setText(
                getResources().getString(AppResources.string.corpus_change_public,
                        isPublic ? getResources().getString(AppResources.string.corpus_private)
                                : getResources().getString(AppResources.string.corpus_public)));
    }

    public void setDeleteListener(OnClickListener listener) {
        binding.cancelButton.setOnClickListener(listener);
    }

    public void setChangePublicListener(OnClickListener listener) {
        binding.titleView.setOnClickListener(listener);
    }

}
