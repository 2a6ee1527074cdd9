/*
 * Data binding for the feeling content card. mapBindings fills nine slots, using the view IDs in
 * sViewsWithIds plus the root in slot 0. The constructor hands eight of these views to
 * BaseFeelingNormalContentBinding by type and keeps the root ConstraintLayout. Without variables
 * or observed fields, binding only tracks a dirty flag.
 */
package com.evrovan.rn.page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovan.page.view.CornerImageView;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.rn.page.AppResources;
import com.evrovan.rn.page.feeling.view.ReactFeelingItemView;

public class FeelingNormalContentBinding extends BaseFeelingNormalContentBinding {
    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.RnIds.card_content, 1);
        sViewsWithIds.put(AppResources.RnIds.react_hot_terrier, 2);
        sViewsWithIds.put(AppResources.RnIds.iv_feeling_image, 3);
        sViewsWithIds.put(AppResources.RnIds.tv_content_desc, 4);
        sViewsWithIds.put(AppResources.RnIds.iv_user_avater, 5);
        sViewsWithIds.put(AppResources.RnIds.tv_user_name, 6);
        sViewsWithIds.put(AppResources.RnIds.iv_love, 7);
        sViewsWithIds.put(AppResources.RnIds.tv_love_num, 8);
    }

    public FeelingNormalContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeelingNormalContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindingLocals) {
        // Slots map to fields as follows: 1 card_content to cardView, 3 iv_feeling_image to
        // cornerImage, 7 iv_love to loadingAnimation, 5 iv_user_avater to avatarImage, 2
        // react_hot_terrier to feelingItem, 4 tv_content_desc to contentDescText, 8 tv_love_num to
        // loveNumText, and 6 tv_user_name to userNameText. Each cast fails if the layout uses a
        // different view class for that ID.
        super(bindingComponent, root, 0, (CardView)bindingLocals[1], (CornerImageView)bindingLocals[3], (LottieAnimationView)bindingLocals[7], (QMUIRadiusImageView)bindingLocals[5], (ReactFeelingItemView)bindingLocals[2], (TextView)bindingLocals[4], (TextView)bindingLocals[8], (TextView)bindingLocals[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindingLocals[0];
        // Only the root's layout tag is cleared, and setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }
}
