/*
 * Holds typed references to a comment bar: two Lottie animation views, an image button, and four
 * text views for the input and the collect, comment and fav counts. All are assigned once in the
 * constructor. The implementation also keeps an avatar image view, which is not exposed here.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public abstract class CreationDetailCommentBinding extends ViewDataBinding {
    public final LottieAnimationView collectAnimView;
    public final QMUIAlphaImageButton commentButton;
    public final LottieAnimationView favAnimView;
    public final TextView commentInput;
    public final TextView collectCountText;
    public final TextView commentCountText;
    public final TextView favCountText;


    /**
     * The parameter order must match the super call in CreationDetailCommentBindingImpl, where
     * each argument is cast from a different slot.
     */
    protected CreationDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LottieAnimationView collectAnimView,
                                           QMUIAlphaImageButton commentButton,
                                           LottieAnimationView favAnimView, TextView commentInput,
                                           TextView collectCountText, TextView commentCountText, TextView favCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectAnimView = collectAnimView;
        this.commentButton = commentButton;
        this.favAnimView = favAnimView;
        this.commentInput = commentInput;
        this.collectCountText = collectCountText;
        this.commentCountText = commentCountText;
        this.favCountText = favCountText;
    }
}
