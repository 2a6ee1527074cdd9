/*
 * Gives typed access to a layout whose only mapped view is its root FrameLayout, and accepts one
 * variable, a CreationDetailViewModel. setVariable routes the view model id to setViewModel and
 * rejects any other id. invalidateAll and executeBindings set and clear the dirty flag without
 * writing to the view.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.work.DataBindingIds;
import com.evrovan.work.impl.detail.viewmodel.CreationDetailViewModel;

public class DetailContainerBinding extends DetailContainerBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = null;
  }

  private long dirtyFlags = -1;

  public DetailContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private DetailContainerBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Example: setVariable(DataBindingIds.VIEW_MODEL_ID, vm) casts vm, stores it and returns true,
    // while any other id returns false and stores nothing. An object of another type under that id
    // throws ClassCastException at the cast.
    if (DataBindingIds.VIEW_MODEL_ID == variableId) {
      setViewModel((CreationDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the reference in the field inherited from DetailContainerBindingBase; it sets no
   * dirty bit and requests no rebind.
   */
  public void setViewModel(CreationDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
