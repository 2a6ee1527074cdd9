/*
 * Gives typed access to an inflated layout whose root is a FrameLayout containing an EditText, a
 * QMUIAlphaImageButton and a TextView. mapBindings fills a four-slot array from the id table, and
 * the private constructor casts each slot into CommentInputBindingBase. No data is bound, so the
 * dirty flag only tracks whether executeBindings has run since the last invalidateAll.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.work.AppResources;

public class CommentInputBinding extends CommentInputBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(AppResources.ViewIds.et_input_comment, 1);
    viewsWithIds.put(AppResources.ViewIds.btn_send_comment, 2);
    viewsWithIds.put(AppResources.ViewIds.tv_input_num, 3);
  }

  private long dirtyFlags = -1;

  public CommentInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private CommentInputBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. The button found by
    // btn_send_comment sits in bindings[2] but is passed first, and the root FrameLayout in
    // bindings[0] becomes container.
    super(bindingComponent, root, 0
        , (QMUIAlphaImageButton) bindings[2]
        , (EditText) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[3]
        );
    this.container.setTag(null);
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
