/*
 * Data-binding implementation for the font colour picker: it observes six LiveData fields of
 * FontColorPickViewModel, pushes their values into the colour pick view and two seek bars, and
 * forwards icon clicks and colour picks back to the model. Each change only sets a bit in
 * mDirtyFlags. executeBindings later snapshots and clears those bits, re-reads only the fields
 * whose masks match, re-registers their observers and updates the matching views. Bits 0x1 to 0x20
 * are the six LiveData slots, 0x40 is a new view model and 0x80 a full invalidation, and these
 * last two are part of every mask.
 */
package com.evrovan.mediaedit.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.MutableLiveData;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.listener.ColorPickListener;
import com.evrovan.mediaedit.listener.ItemClickListener;
import com.evrovan.mediaedit.view.PickColorView;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;

public class FontColorPickBindingImpl extends BaseFontColorPickBinding implements
        ItemClickListener.OnItemClickListener, ColorPickListener.OnColorPickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed, because all six views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root FrameLayout at slot 0, kept here because the base class has no field for it.
     */
    private final FrameLayout rootLayout;
    /**
     * Starts all set; invalidateAll then narrows it to 0x80 before the first rebind.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener iconClickListener;
    private final PickColorView.OnColorPickListener colorChangeHandler;

    public FontColorPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FontColorPickBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one per observed LiveData, matching the ids used in onFieldChange
        // and updateLiveDataRegistration. The view slots are icon 1, hue bar 2, colour pick view
        // 3, fragment container 4 and progress bar 5.
        super(bindingComponent, root, 6
                , (ImageView) bindings[1]
                , (PickColorView) bindings[3]
                , (SeekBar) bindings[2]
                , (FragmentContainerView) bindings[4]
                , (SeekBar) bindings[5]);
        this.iconView.setTag(null);
        this.colorPickView.setTag(null);
        this.hueSeekBar.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        this.progressSeekBar.setTag(null);
        setRootTag(root);
        // listeners
        iconClickListener = new ItemClickListener(this, 1);
        // Icon clicks reach onItemClick and colour picks reach onColorPicked; neither handler
        // checks the number given here.
        colorChangeHandler = new ColorPickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask in executeBindings, so a full invalidation re-reads all
            // six fields and attaches both listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.fontColorPickViewModel == variableId) {
            setFontColorPickViewModel((FontColorPickViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFontColorPickViewModel(FontColorPickViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // 0x40 is also part of every mask, so a new model re-reads all six LiveData and moves
            // each observer over to the new instance's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.fontColorPickViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ids passed to updateLiveDataRegistration; an unknown slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onOffsetChanged((MutableLiveData) object, fieldId);
            case 1:
                return onOpacityChanged((MutableLiveData) object, fieldId);
            case 2:
                return onPanelVisibleChanged((MutableLiveData) object, fieldId);
            case 3:
                return onDirtyChanged((MutableLiveData) object, fieldId);
            case 4:
                return onScaleChanged((MutableLiveData) object, fieldId);
            case 5:
                return onLastValueChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onOffsetChanged(MutableLiveData<Float> viewModelOffset,
                                    int fieldId) {
        // Only BR._all sets bit 0x1; returning true makes the base class request a rebind, while
        // any other field id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOpacityChanged(MutableLiveData<Integer> viewModelOpacity,
                                     int fieldId) {
        // Same rule as onOffsetChanged, applied to bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPanelVisibleChanged(MutableLiveData<Boolean> viewModelPanelVisible,
                                          int fieldId) {
        // Same rule as onOffsetChanged, applied to bit 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyChanged(MutableLiveData<Boolean> viewModelDirty,
                                   int fieldId) {
        // Same rule as onOffsetChanged, applied to bit 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onScaleChanged(MutableLiveData<Float> viewModelScale,
                                   int fieldId) {
        // Same rule as onOffsetChanged, applied to bit 0x10.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onLastValueChanged(MutableLiveData<Integer> viewModelLastValue,
                                       int fieldId) {
        // Same rule as onOffsetChanged, applied to bit 0x20.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives mid-pass sets new
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FontColorPickViewModel mFontColorPickViewModel = viewModel;
        // Defaults that apply when the model or a LiveData value is null: 0.0f, 0 and false.
        float mFontColorPickViewModelScaleFloat = 0.0f;
        float mFontColorPickViewModelOffsetFloat = 0.0f;
        int mFontColorPickViewModelOpacityInt = 0;
        int mFontColorPickViewModelLastValueInt = 0;
        boolean mFontColorPickViewModelPanelVisible = false;
        boolean viewModelDirty = false;
        // panelVisible ? View.GONE : View.VISIBLE
        int mFontColorPickViewModelPanelVisibleViewGONEViewVISIBLE = 0;
        // panelVisible ? View.VISIBLE : View.GONE
        int mFontColorPickViewModelPanelVisibleViewVISIBLEViewGONE = 0;
        MutableLiveData<Float> mFontColorPickViewModelOffset = null;
        MutableLiveData<Integer> mFontColorPickViewModelOpacity = null;
        MutableLiveData<Boolean> mFontColorPickViewModelPanelVisibleData = null;
        MutableLiveData<Boolean> mFontColorPickViewModelDirty = null;
        MutableLiveData<Float> mFontColorPickViewModelScale = null;
        MutableLiveData<Integer> mFontColorPickViewModelLastValue = null;

        // 0xff covers every input bit; when none is set, all the steps below are skipped.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is offset bit 0x1 plus new model 0x40 plus full invalidation 0x80; each later
            // mask follows the same pattern for its own slot bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelOffset = mFontColorPickViewModel.offset;
                }
                // Registers the observer for this LiveData in slot 0, replacing any earlier one,
                // so that later updates arrive as onFieldChange with slot 0; with a null model the
                // slot is left without an observer.
                updateLiveDataRegistration(0, mFontColorPickViewModelOffset);
                // safeUnbox turns a missing value into 0.0f, so with no model the colour pick view
                // gets a Y value of 0.
                mFontColorPickViewModelOffsetFloat = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelOffset != null ? mFontColorPickViewModelOffset.getValue() : null);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelOpacity = mFontColorPickViewModel.opacity;
                }
                updateLiveDataRegistration(1, mFontColorPickViewModelOpacity);
                mFontColorPickViewModelOpacityInt = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelOpacity != null ? mFontColorPickViewModelOpacity.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelPanelVisibleData = mFontColorPickViewModel.panelVisible;
                }
                updateLiveDataRegistration(2, mFontColorPickViewModelPanelVisibleData);
                mFontColorPickViewModelPanelVisible = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelPanelVisibleData != null ? mFontColorPickViewModelPanelVisibleData.getValue() : null);
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (mFontColorPickViewModelPanelVisible) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // Two opposite visibilities: true shows the icon, colour pick view and hue bar and
                // hides the fragment container and progress bar, while false, which is also the
                // default when no value is set, does the reverse.
                mFontColorPickViewModelPanelVisibleViewGONEViewVISIBLE = ((mFontColorPickViewModelPanelVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                mFontColorPickViewModelPanelVisibleViewVISIBLEViewGONE = ((mFontColorPickViewModelPanelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelDirty = mFontColorPickViewModel.dirty;
                }
                updateLiveDataRegistration(3, mFontColorPickViewModelDirty);
                viewModelDirty = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelDirty != null ? mFontColorPickViewModelDirty.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelScale = mFontColorPickViewModel.scale;
                }
                updateLiveDataRegistration(4, mFontColorPickViewModelScale);
                mFontColorPickViewModelScaleFloat = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelScale != null ? mFontColorPickViewModelScale.getValue() : null);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (mFontColorPickViewModel != null) {
                    mFontColorPickViewModelLastValue = mFontColorPickViewModel.lastValue;
                }
                updateLiveDataRegistration(5, mFontColorPickViewModelLastValue);
                mFontColorPickViewModelLastValueInt = ViewDataBinding.safeUnbox(
                        mFontColorPickViewModelLastValue != null ? mFontColorPickViewModelLastValue.getValue() : null);
            }
        }

        // Listeners are attached only on a full invalidation, not when a new model is set, because
        // both handlers read the current model at call time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.iconView.setOnClickListener(iconClickListener);
            PickColorView.setColorPickListener(this.colorPickView, colorChangeHandler);
        }
        // Example: panelVisible becomes false, so onFieldChange with slot 2 sets 0x4, and this
        // pass hides the picker views and shows the fragment container and progress bar.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.iconView.setVisibility(mFontColorPickViewModelPanelVisibleViewVISIBLEViewGONE);
            this.colorPickView.setVisibility(mFontColorPickViewModelPanelVisibleViewVISIBLEViewGONE);
            this.hueSeekBar.setVisibility(mFontColorPickViewModelPanelVisibleViewVISIBLEViewGONE);
            this.fragmentContainer.setVisibility(mFontColorPickViewModelPanelVisibleViewGONEViewVISIBLE);
            this.progressSeekBar.setVisibility(mFontColorPickViewModelPanelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The opacity value drives both the colour pick view's hue and the hue seek bar's
            // progress, so one LiveData change updates both.
            this.colorPickView.setHsvHue(mFontColorPickViewModelOpacityInt);
            SeekBarBindingAdapter.setProgress(this.hueSeekBar, mFontColorPickViewModelOpacityInt);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // In the same way, offset sets the Y value, scale sets the X saturation, dirty sets
            // the selection oval and lastValue sets the progress bar, each under its own mask.
            this.colorPickView.setHsvValueY(mFontColorPickViewModelOffsetFloat);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.colorPickView.setHsvSaturationX(mFontColorPickViewModelScaleFloat);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.colorPickView.setShowSelectOval(viewModelDirty);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            SeekBarBindingAdapter.setProgress(this.progressSeekBar, mFontColorPickViewModelLastValueInt);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        boolean fontColorPickViewModelJavaLangObjectNull = false;
        FontColorPickViewModel fontColorPickViewModel = null;
        fontColorPickViewModel = viewModel;
        fontColorPickViewModelJavaLangObjectNull = (fontColorPickViewModel != null);
        if (fontColorPickViewModelJavaLangObjectNull) {
            fontColorPickViewModel.toggleVisible();
        }
    }

    @Override
    public final void onColorPicked(int color, int lastValue, float hue, float sat) {
        boolean fontColorPickViewModelJavaLangObjectNull = false;
        FontColorPickViewModel fontColorPickViewModel = null;
        fontColorPickViewModel = viewModel;
        fontColorPickViewModelJavaLangObjectNull = (fontColorPickViewModel != null);
        if (fontColorPickViewModelJavaLangObjectNull) {
            fontColorPickViewModel.setColorHsv(lastValue, hue, sat);
        }
    }

}
