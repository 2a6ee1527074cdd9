/*
 * Exposes a CheckBox, a FrameLayout, a RecyclerView and a QMUIAlphaTextView as public final
 * fields, each assigned once after ViewDataBinding is constructed. The subclass chooses which
 * mapped slot feeds each field.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public abstract class CopyCharacterBindingBase extends ViewDataBinding {
  public final CheckBox checkBox;

  public final FrameLayout container;

  public final RecyclerView recycler;

  public final QMUIAlphaTextView copyText;

  protected CopyCharacterBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, FrameLayout container, RecyclerView recycler, QMUIAlphaTextView copyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.recycler = recycler;
    this.copyText = copyText;
  }
}
