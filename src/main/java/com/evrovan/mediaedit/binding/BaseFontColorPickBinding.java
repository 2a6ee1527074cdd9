/*
 * Abstract binding base for the font colour picker layout. It holds the view model and final
 * references to the icon, colour pick view, two seek bars and fragment container passed in by the
 * subclass. Depending on panel visibility, the subclass shows either the first three views or the
 * last two.
 */
package com.evrovan.mediaedit.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.mediaedit.view.PickColorView;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;

public abstract class BaseFontColorPickBinding extends ViewDataBinding {
    protected FontColorPickViewModel viewModel;
    public final ImageView iconView;
    public final PickColorView colorPickView;
    public final SeekBar hueSeekBar;
    public final FragmentContainerView fragmentContainer;
    public final SeekBar progressSeekBar;

    protected BaseFontColorPickBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, PickColorView colorPickView, SeekBar hueSeekBar
            , FragmentContainerView fragmentContainer, SeekBar progressSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.colorPickView = colorPickView;
        this.hueSeekBar = hueSeekBar;
        this.fragmentContainer = fragmentContainer;
        this.progressSeekBar = progressSeekBar;
    }
}
