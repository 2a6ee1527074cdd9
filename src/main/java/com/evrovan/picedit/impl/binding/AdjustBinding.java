/*
 * Declares the view handles and bound variables for the image adjust panel: four tool buttons and
 * one value slider, plus a view model, a seek bar and a fragment that a concrete subclass sets and
 * reads while binding. The constructor takes the views already resolved from the inflated layout.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.evrovan.page.seekbar.SeekBarWithText;
import com.evrovan.page.view.TextViewWithDrawableSize;
import com.evrovan.picedit.impl.fragment.AdjustFragment;
import com.evrovan.picedit.impl.viewmodel.AdjustViewModel;

public abstract class AdjustBinding extends ViewDataBinding {
    protected AdjustViewModel mViewModel;

    protected SeekBar mSeekBar;

    protected AdjustFragment mFragment;

    public final TextViewWithDrawableSize blurButton;
    public final TextViewWithDrawableSize brightnessButton;
    public final TextViewWithDrawableSize contrastButton;
    public final TextViewWithDrawableSize saturationButton;
    public final SeekBarWithText valueSeekBar;

    /**
     * Each view reference is final and assigned once here; the local field count tells the base
     * class how many observable slots to track.
     */
    protected AdjustBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewWithDrawableSize blurButton, TextViewWithDrawableSize brightnessButton, TextViewWithDrawableSize contrastButton, TextViewWithDrawableSize saturationButton, SeekBarWithText valueSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurButton = blurButton;
        this.brightnessButton = brightnessButton;
        this.contrastButton = contrastButton;
        this.saturationButton = saturationButton;
        this.valueSeekBar = valueSeekBar;
    }
}
