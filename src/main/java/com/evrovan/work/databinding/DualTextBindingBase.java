/*
 * Holds the two QMUIAlphaTextViews as public final fields, leftText and rightText. Both are
 * assigned once after ViewDataBinding is set up with the component, root and local field count.
 */
package com.evrovan.work.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public abstract class DualTextBindingBase extends ViewDataBinding {
  public final QMUIAlphaTextView leftText;

  public final QMUIAlphaTextView rightText;

  protected DualTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaTextView leftText, QMUIAlphaTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
