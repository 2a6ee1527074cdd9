/*
 * Creates the comment bar binding from an array of roots. With no id table, mapBindings fills
 * eight slots from binding tags. Seven slots go to the base class's public fields, and slot 1 goes
 * to a private avatar image view. Every mapped view's tag is then cleared, and the binding is
 * attached to the roots. executeBindings only resets the dirty flag, so nothing is written to the
 * views.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class CreationDetailCommentBindingImpl extends CreationDetailCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1, with all bits set, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Held only here; no getter exposes it, so other code cannot reach this view through the
     * binding.
     */
    private final ImageView avatarView;

    public CreationDetailCommentBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // 8 slots: indexes 0 to 7, each used exactly once by the casts below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private CreationDetailCommentBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // commentInput comes from slot 0, while the binding's root is roots[0]. The two are looked
        // up separately.
        super(bindingComponent, roots[0], 0
            , (LottieAnimationView) bindings[6]
            , (QMUIAlphaImageButton) bindings[2]
            , (LottieAnimationView) bindings[4]
            , (TextView) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.collectAnimView.setTag(null);
        this.commentButton.setTag(null);
        this.favAnimView.setTag(null);
        this.commentInput.setTag(null);
        // Assigned after super because it is not a base class field; its tag is cleared like the
        // others.
        this.avatarView = (ImageView) bindings[1];
        this.avatarView.setTag(null);
        this.collectCountText.setTag(null);
        this.commentCountText.setTag(null);
        this.favCountText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
