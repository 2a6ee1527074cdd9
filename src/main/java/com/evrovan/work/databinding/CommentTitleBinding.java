/*
 * Gives typed access to an inflated ConstraintLayout holding one TextView. mapBindings builds a
 * two-slot array: the root sits in slot 0 and is kept privately, and the TextView found by
 * tv_comment_title sits in slot 1 and is passed to CommentTitleBindingBase. Nothing is bound, so
 * invalidateAll sets the single dirty bit and schedules a rebind, and executeBindings only clears
 * that bit.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.work.AppResources;

public class CommentTitleBinding extends CommentTitleBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(AppResources.ViewIds.tv_comment_title, 1);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public CommentTitleBinding(DataBindingComponent bindingComponent, View root) {
    // The count 2 covers slot 0 for the root and slot 1 from the id table. Any id added to the
    // table needs the count raised to its slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private CommentTitleBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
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
