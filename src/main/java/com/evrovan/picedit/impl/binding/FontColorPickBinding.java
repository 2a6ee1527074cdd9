/*
 * Declares the view handles and view model variable for a font color picker layout: a preview
 * image, a color picker view, alpha and size sliders and a fragment container. A subclass supplies
 * the resolved views through the constructor.
 */
package com.evrovan.picedit.impl.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.mediaedit.view.PickColorView;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;

public abstract class FontColorPickBinding extends ViewDataBinding {
    protected FontColorPickViewModel mViewModel;

    public final ImageView previewImage;
    public final PickColorView colorPicker;
    public final SeekBar alphaSeekBar;
    public final FragmentContainerView colorContainer;
    public final SeekBar sizeSeekBar;

    /**
     * Each argument is stored once into a final field; the base constructor receives the layout
     * root and the observable slot count.
     */
    protected FontColorPickBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView previewImage, PickColorView colorPicker, SeekBar alphaSeekBar, FragmentContainerView colorContainer, SeekBar sizeSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewImage = previewImage;
        this.colorPicker = colorPicker;
        this.alphaSeekBar = alphaSeekBar;
        this.colorContainer = colorContainer;
        this.sizeSeekBar = sizeSeekBar;
    }
}
