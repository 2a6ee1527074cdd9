/*
 * Gives typed access to a layout inflated as an array of root views, from which the binding takes
 * a CreationAuthorHeader, a RecyclerView and a CreationCommonView. With no id table, mapBindings
 * finds the three views by the tags the layout gives them and places them in slots 0 to 2. Only
 * roots[0] is handed to ViewDataBinding as its root. Nothing is bound, so the dirty flag only
 * tracks a pending executeBindings.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.work.impl.detail.view.CreationAuthorHeader;
import com.evrovan.work.impl.detail.view.CreationCommonView;

public class CreationDetailBinding extends CreationDetailBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public CreationDetailBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, includes, viewsWithIds));
  }

  private CreationDetailBinding(DataBindingComponent bindingComponent, View[] roots, 
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (RecyclerView) bindings[1]
        , (CreationAuthorHeader) bindings[0]
        , (CreationCommonView) bindings[2]
        );
    // Each mapped view's tag is cleared after mapping. setRootTag then attaches this binding to
    // every view in roots, not only roots[0].
    this.recycler.setTag(null);
    this.authorHeader.setTag(null);
    this.commonView.setTag(null);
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
