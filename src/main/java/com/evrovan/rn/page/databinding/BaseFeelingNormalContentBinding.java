/*
 * Abstract binding base that exposes eight view references of the feeling content card as public
 * final fields, with no binding logic of its own.
 */
package com.evrovan.rn.page.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovan.page.view.CornerImageView;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.rn.page.feeling.view.ReactFeelingItemView;

public abstract class BaseFeelingNormalContentBinding extends ViewDataBinding {
    public final CardView cardView;
    public final CornerImageView cornerImage;
    public final LottieAnimationView loadingAnimation;
    public final QMUIRadiusImageView avatarImage;
    public final ReactFeelingItemView feelingItem;
    public final TextView contentDescText;
    public final TextView loveNumText;
    public final TextView userNameText;

    /**
     * The views are passed by position, so a subclass must keep this parameter order.
     * FeelingNormalContentBinding fills them from its mapBindings slots; for example, slot 7 (the
     * iv_love ID) becomes loadingAnimation and slot 2 becomes feelingItem.
     */
    protected BaseFeelingNormalContentBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, CornerImageView cornerImage, LottieAnimationView loadingAnimation, QMUIRadiusImageView avatarImage, ReactFeelingItemView feelingItem, TextView contentDescText, TextView loveNumText, TextView userNameText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.cornerImage = cornerImage;
        this.loadingAnimation = loadingAnimation;
        this.avatarImage = avatarImage;
        this.feelingItem = feelingItem;
        this.contentDescText = contentDescText;
        this.loveNumText = loveNumText;
        this.userNameText = userNameText;
    }
}
