/*
 * Hosts a color picker with two seek bars and a color pick view. The progress bar gets its thumb
 * and saturation drawable from the view model, and the view model's progress LiveData moves it.
 * The hue bar shows a rainbow track. Both bars report to this fragment, and onProgressChanged
 * tells them apart by view id.
 */
package com.evrovan.mediaedit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.binding.BaseFontColorPickBinding;
import com.evrovan.mediaedit.viewmodel.FontColorPickViewModel;
import com.evrovan.page.BaseFragment;

public class FontColorPickFragment extends BaseFragment<BaseFontColorPickBinding, FontColorPickViewModel> implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static FontColorPickFragment newInstance() {
        return new FontColorPickFragment();
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        binding.progressSeekBar.setThumb(viewModel.getThumbDrawable());
        binding.progressSeekBar.setProgressDrawable(viewModel.getSaturationDrawable());
        binding.progressSeekBar.setOnSeekBarChangeListener(this);
        setupHueSeekBar();
    }

    @Override
    public void initData() {
        super.initData();
        // Setting progress in code also fires onProgressChanged, with fromUser false, when the
        // value changes.
        viewModel.getProgressLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                binding.progressSeekBar.setProgress(value);
            }
        });
    }

    @Override
    protected boolean useActivityViewModel() {
        return true;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaEditR.layout.fragment_media_font_color;
    }

    @Override
    public int getVariableId() {
        return BR.fontColorPickViewModel;
    }

    @Override
    public void onClick(View v) {

    }

    private void setupHueSeekBar() {
        binding.hueSeekBar.setProgressDrawable(viewModel.getRainbowDrawable());
        binding.hueSeekBar.setOnSeekBarChangeListener(this);
        binding.iconView.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == MediaEditR.id.rgb_seek_bar) {
            // Both progress and the fromUser flag go to the view model, so it can tell drags from
            // values set in code.
            viewModel.setColorValue(progress, fromUser);
        } else if (id == MediaEditR.id.hsv_seek_bar) {
            // The thumb is recolored on every change, but only drags move the pick view's hue, so
            // values set in code do not feed back into it.
            binding.hueSeekBar.setThumb(viewModel.getColorDrawable(progress));
            if (fromUser) {
                binding.colorPickView.setHsvHue(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
