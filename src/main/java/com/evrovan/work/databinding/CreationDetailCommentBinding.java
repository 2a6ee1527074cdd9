package com.evrovan.work.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

/**
 * Views of one comment row. The avatar view is kept privately by the subclass rather than exposed
 * here.
 */
public abstract class CreationDetailCommentBinding extends ViewDataBinding {
    public final LottieAnimationView likeAnimation;
    public final QMUIAlphaImageButton replyButton;
    public final LottieAnimationView favoriteAnimation;
    public final TextView userNameView;
    public final TextView contentView;
    public final TextView timeView;
    public final TextView countView;


    /**
     * The caller passes views in this order. The implementation takes them from slots 6, 2, 4, 0,
     * 7, 3 and 5 respectively.
     */
    protected CreationDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LottieAnimationView likeAnimation,
                                           QMUIAlphaImageButton replyButton,
                                           LottieAnimationView favoriteAnimation, TextView userNameView,
                                           TextView contentView, TextView timeView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimation = likeAnimation;
        this.replyButton = replyButton;
        this.favoriteAnimation = favoriteAnimation;
        this.userNameView = userNameView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.countView = countView;
    }
}
