/*
 * Gives typed access to an inflated ConstraintLayout holding a RecyclerView, a FrameLayout with a
 * CheckBox, and a QMUIAlphaTextView. mapBindings fills five slots from the id table. The root in
 * slot 0 is kept privately, and the other four views go to CopyCharacterBindingBase. No data is
 * bound, so the dirty flag only tells whether a scheduled executeBindings is still pending.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.evrovan.work.AppResources;

public class CopyCharacterBinding extends CopyCharacterBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(AppResources.ViewIds.recycler_copy_character, 1);
    viewsWithIds.put(AppResources.ViewIds.fl_select_all, 2);
    viewsWithIds.put(AppResources.ViewIds.checkbox_select_all, 3);
    viewsWithIds.put(AppResources.ViewIds.tv_copy_character, 4);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public CopyCharacterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private CopyCharacterBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    // Here container is the FrameLayout found by fl_select_all in slot 2, not the root, and
    // checkBox is checkbox_select_all in slot 3. Only the root has its tag cleared below.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[3]
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[1]
        , (QMUIAlphaTextView) bindings[4]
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
    // requestRebind schedules executeBindings for a later frame rather than running it now.
    // hasPendingBindings therefore stays true until that pass clears the flag.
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
