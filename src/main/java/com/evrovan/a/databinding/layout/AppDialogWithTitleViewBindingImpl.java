/*
 * Concrete binding for the titled dialog layout. The public constructor maps the roots' tagged
 * views into a five-slot array, and the private one casts the slots into the base fields, clears
 * the view tags, tags the roots and marks the binding dirty. With no variables or observed fields,
 * executeBindings only resets the dirty flag.
 */
package com.evrovan.a.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class AppDialogWithTitleViewBindingImpl extends AppDialogWithTitleViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * All bits are set at start, so the binding reports pending work even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public AppDialogWithTitleViewBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }
  private AppDialogWithTitleViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order is 0 title, 1 message, 2 cancel, 3 confirm, 4 close; the count 5 passed to
    // mapBindings above must cover index 4.
    super(bindingComponent, roots[0], 0
            , (QMUIAlphaTextView) bindings[2]
            , (QMUIAlphaTextView) bindings[3]
            , (TextView) bindings[1]
            , (QMUIAlphaTextView) bindings[4]
            , (TextView) bindings[0]
            );
    this.cancelView.setTag(null);
    this.confirmView.setTag(null);
    this.messageView.setTag(null);
    this.closeView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(roots);
    // Sets the flag to 1 and requests a rebind, so executeBindings is scheduled once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
