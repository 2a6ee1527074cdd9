/*
 * Gives typed access to an inflated ConstraintLayout row holding a QMUIRadiusImageView and three
 * TextViews. mapBindings collects five slots. Slot 0 is the root, which is kept privately here,
 * while the other four go to CommentItemBindingBase. invalidateAll and executeBindings only set
 * and clear the dirty flag, as no variables are bound.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.evrovan.work.AppResources;

public class CommentItemBinding extends CommentItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(AppResources.ViewIds.iv_comment_avater, 1);
    viewsWithIds.put(AppResources.ViewIds.tv_comment_username, 2);
    viewsWithIds.put(AppResources.ViewIds.tv_user_comment, 3);
    viewsWithIds.put(AppResources.ViewIds.tv_comment_time, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private CommentItemBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    // The TextViews are passed as time, username and content, taken from slots 4, 2 and 3. The id
    // table fills those slots from tv_comment_time, tv_comment_username and tv_user_comment.
    super(bindingComponent, root, 0
        , (QMUIRadiusImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the plain tag the layout gave the root. setRootTag then attaches this binding to the
    // root so it can be looked up from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

}
