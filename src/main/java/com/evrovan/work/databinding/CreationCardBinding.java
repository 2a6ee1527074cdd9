/*
 * Gives typed access to an inflated ConstraintLayout card with a SlideViewPager, a
 * StretchIndicatorView, four ImageViews, a Barrier, a RecyclerView, three TextViews and a
 * MarqueeTextView. mapBindings fills thirteen slots: the root goes in slot 0 and the twelve views
 * go in the slots the id table assigns. The private constructor then casts each view into
 * CreationCardBindingBase in that class's parameter order. Nothing is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear one dirty bit.
 */
package com.evrovan.work.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.MarqueeTextView;
import com.evrovan.page.view.SlideViewPager;
import com.evrovan.page.view.indicator.StretchIndicatorView;
import com.evrovan.work.AppResources;

public class CreationCardBinding extends CreationCardBindingBase {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(AppResources.ViewIds.iv_preview, 1);
    viewsWithIds.put(AppResources.ViewIds.corpus_indicator, 2);
    viewsWithIds.put(AppResources.ViewIds.tv_music_name, 3);
    viewsWithIds.put(AppResources.ViewIds.iv_music_icon, 4);
    viewsWithIds.put(AppResources.ViewIds.iv_copy_character, 5);
    viewsWithIds.put(AppResources.ViewIds.iv_pic_hotterrier, 6);
    viewsWithIds.put(AppResources.ViewIds.iv_make_same, 7);
    viewsWithIds.put(AppResources.ViewIds.barrier, 8);
    viewsWithIds.put(AppResources.ViewIds.tv_creation_name, 9);
    viewsWithIds.put(AppResources.ViewIds.tv_creation_desc, 10);
    viewsWithIds.put(AppResources.ViewIds.recycler_label, 11);
    viewsWithIds.put(AppResources.ViewIds.tv_creation_time, 12);
  }

  // views
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public CreationCardBinding(DataBindingComponent bindingComponent, View root) {
    // 13 is the root slot plus the twelve ids in the table, whose highest slot is 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private CreationCardBinding(DataBindingComponent bindingComponent, View root, 
      Object[] bindings) {
    // Parameter order is not slot order. For example, the SlideViewPager comes from slot 1
    // (iv_preview), the StretchIndicatorView from slot 2 (corpus_indicator) and the
    // MarqueeTextView from slot 3 (tv_music_name). Any change to the id table's slots must be
    // matched in these casts.
    super(bindingComponent, root, 0
        , (Barrier) bindings[8]
        , (StretchIndicatorView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (SlideViewPager) bindings[1]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (MarqueeTextView) bindings[3]
        );
    // The root ConstraintLayout in slot 0 is held only here, not in the base class.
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
