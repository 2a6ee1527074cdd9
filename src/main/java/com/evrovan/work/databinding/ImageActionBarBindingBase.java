/*
 * Holds three QMUIAlphaImageButtons, a QMUIRadiusImageView and a TextView as public final fields,
 * so a subclass can give callers direct references to them. The constructor first initialises
 * ViewDataBinding with the component, root and local field count. It then stores each view as
 * given, with no null check.
 */
package com.evrovan.work.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ImageActionBarBindingBase extends ViewDataBinding {
  public final QMUIAlphaImageButton firstButton;

  public final QMUIAlphaImageButton secondButton;

  public final QMUIAlphaImageButton thirdButton;

  public final QMUIRadiusImageView avatar;

  public final TextView titleText;

  protected ImageActionBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIAlphaImageButton firstButton, QMUIAlphaImageButton secondButton,
      QMUIAlphaImageButton thirdButton, QMUIRadiusImageView avatar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.avatar = avatar;
    this.titleText = titleText;
  }
}
