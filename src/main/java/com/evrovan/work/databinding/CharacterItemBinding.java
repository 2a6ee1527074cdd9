/*
 * Gives typed access to an inflated layout whose root is a FrameLayout holding a CheckBox and a
 * TextView. The public constructor has mapBindings gather the views into a three-slot array. The
 * private constructor casts each slot into CharacterItemBindingBase, tags the root and calls
 * invalidateAll to schedule a pass. No variables or observables are bound, so executeBindings only
 * clears the dirty flag.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrovan.work.AppResources;

public class CharacterItemBinding extends CharacterItemBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 of the mapBindings array is the root, so the two ids take slots 1 and 2. The array
    // size of 3 passed below must stay one more than the highest slot.
    viewsWithIds.put(AppResources.ViewIds.checkbox_select, 1);
    viewsWithIds.put(AppResources.ViewIds.tv_character_content, 2);
  }

  /**
   * Starts at -1, and the constructor's invalidateAll sets it to 1. Either value makes
   * hasPendingBindings report true until executeBindings sets it to 0.
   */
  private long dirtyFlags = -1;

  public CharacterItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private CharacterItemBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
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
