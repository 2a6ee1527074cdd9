package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evrovan.work.AppResources;
import com.evrovan.work.impl.detail.view.ReactItemView;

public class ActivityCopyrightBindingImpl extends ActivityCopyrightBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The numbers are slot indexes into the mapped array; changing one requires changing the
    // matching cast in the private constructor.
    sViewsWithIds.put(AppResources.ViewIds.btn_back, 1);
    sViewsWithIds.put(AppResources.ViewIds.react_copyright, 2);
  }

  private final FrameLayout rootLayout;
    /**
     * All bits are set at first, so a pending binding is reported until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

  public ActivityCopyrightBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityCopyrightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (QMUIAlphaImageButton) bindings[1]
            , (ReactItemView) bindings[2]
            );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag makes the root carry this binding instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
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
