/*
 * Runs the adjust panel: four tab buttons (brightness, contrast, saturation, blur) and a value
 * seek bar, all driven by AdjustViewModel. The view model's adjust-type live data decides which
 * tab is highlighted, and its value-text live data becomes the seek bar's hint. The GIF flag from
 * the activity's PicturePreviewViewModel locks or unlocks every control. initObservers hands the
 * seek bar view and this fragment to the binding so layout expressions can use them, and
 * selectedTab remembers the highlighted button so each change recolours only the old and the new
 * tab.
 */
package com.evrovan.picedit.impl.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.evrovan.res.color.ThemeColor;
import com.evrovan.page.BaseFragment;
import com.evrovan.picedit.impl.BR;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.binding.AdjustBinding;
import com.evrovan.picedit.impl.viewmodel.AdjustViewModel;
import com.evrovan.picedit.impl.viewmodel.PicturePreviewViewModel;

public class AdjustFragment extends BaseFragment<AdjustBinding, AdjustViewModel> {

    /**
     * Button currently highlighted, or null when none is; selectTab compares against it to skip
     * work when nothing changes.
     */
    private TextView selectedTab;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_adjust;
    }

    @Override
    public int getVariableId() {
        return BR.adjustViewModel;
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    public static AdjustFragment newInstance() {
        return new AdjustFragment();
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // Exposes the seek bar view and this fragment as binding variables, so the layout's
        // expressions can call into them.
        binding.setVariable(BR.seekBar, binding.valueSeekBar);
        binding.setVariable(BR.fragment, this);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getAdjustTypeLive().observe(this, this::onTabIndexChanged);
        viewModel.getValueTextLive().observe(this, this::onHintChanged);
        // The GIF flag is read from the activity's PicturePreviewViewModel, not from viewModel, so
        // this panel follows the preview's state.
        ViewModelProviders.of(requireActivity()).get(PicturePreviewViewModel.class).getGifFlag().observe(this, this::onLockChanged);
    }

    private void onTabIndexChanged(Integer tabIndex) {
        selectTab(tabIndex);
    }

    private void onHintChanged(String text) {
        binding.valueSeekBar.setHintText(text);
    }

    private void onLockChanged(Boolean gifFlag) {
        setControlsLocked(gifFlag);
    }

    private void setControlsLocked(boolean locked) {
        binding.valueSeekBar.setEnabled(!locked);
        binding.blurButton.setClickable(!locked);
        binding.brightnessButton.setClickable(!locked);
        binding.contrastButton.setClickable(!locked);
        binding.saturationButton.setClickable(!locked);
        // Locked controls stay visible at half opacity (0.5) and return to full opacity (1) when
        // unlocked; the tab buttons only stop being clickable.
        float alpha = locked ? 0.5f : 1;
        binding.valueSeekBar.setAlpha(alpha);
        binding.blurButton.setAlpha(alpha);
        binding.brightnessButton.setAlpha(alpha);
        binding.contrastButton.setAlpha(alpha);
        binding.saturationButton.setAlpha(alpha);
    }

    /**
     * Indices 0 to 3 map to brightness, contrast, saturation and blur. Any other value resolves
     * to null, which clears the current highlight.
     */
    private void selectTab(int tabIndex) {
        TextView selectedView = null;
        if (tabIndex == 0)
            selectedView = binding.brightnessButton;
        if (tabIndex == 1)
            selectedView = binding.contrastButton;
        if (tabIndex == 2)
            selectedView = binding.saturationButton;
        if (tabIndex == 3)
            selectedView = binding.blurButton;

        // Re-selecting the same tab, or a second out-of-range index while nothing is highlighted,
        // returns here without touching any colours.
        if (selectedView == selectedTab)
            return;
        // The new tab is tinted before the old one is reset, and either may be null, which
        // setTabHighlighted ignores. Example: going from index 0 to 2 tints saturation, whitens
        // brightness, then stores saturation.
        setTabHighlighted(selectedView, true);
        setTabHighlighted(selectedTab, false);
        selectedTab = selectedView;
    }

    private void setTabHighlighted(TextView view, boolean highlighted) {
        if (view == null)
            return;

        // Index 1 of getCompoundDrawables is the top drawable, so only a button with an icon above
        // its text is recoloured; without one, even the text colour stays as it was.
        Drawable drawable = view.getCompoundDrawables()[1];
        if (drawable == null)
            return;

        int color = highlighted ? ThemeColor.getColor() : Color.WHITE;
        // SRC_ATOP keeps the icon's alpha shape but paints it in the theme colour or in white; the
        // text gets the same colour.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        view.setTextColor(color);
    }
}
