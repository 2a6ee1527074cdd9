/*
 * Gives typed access to two QMUIAlphaTextViews inflated as separate root views. With no id table,
 * mapBindings places them by their layout tags into a two-slot array. The private constructor
 * passes slot 1 as leftText and slot 0 as rightText. Nothing is bound, so the dirty flag only
 * marks a pending executeBindings.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class DualTextBinding extends DualTextBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public DualTextBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, includes, viewsWithIds));
  }

  private DualTextBinding(DataBindingComponent bindingComponent, View[] roots, 
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (QMUIAlphaTextView) bindings[1]
        , (QMUIAlphaTextView) bindings[0]
        );
    this.leftText.setTag(null);
    this.rightText.setTag(null);
    // Takes the whole roots array so the binding is attached to each root, while only roots[0] was
    // given to ViewDataBinding.
    setRootTag(roots);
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
