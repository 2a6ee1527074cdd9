/*
 * Backs one seek bar that edits the brightness, contrast, saturation or blur value held in a
 * single AdjustmentValues object. Each progress change writes the raw value into the field for the
 * current adjustType and updates the displayed text. Changing the type, or loading values through
 * applyAdjustData, reads the stored value back into progress. The values object is published to
 * observers only when the user moves the seek bar.
 */
package com.evrovan.picedit.impl.viewmodel;

import android.app.Application;
import android.widget.SeekBar;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.model.AdjustmentValues;
import com.evrovan.page.BaseViewModel;
import com.evrovan.picedit.impl.R;

/**
 * One seek bar edits one of four values, chosen by adjustType: 0 brightness, 1 contrast, 2
 * saturation, 3 blur.
 */
public class AdjustViewModel extends BaseViewModel {

    /**
     * Read from resources once, when the class is loaded, through the application context, so
     * every instance shares the same range.
     */
    private static final int MAX_ADJUST_VALUE
            = AppContext.getContext().getResources().getInteger(R.integer.picture_edit_image_adjust_max);

    /**
     * The slider starts at the midpoint. For example, a max of 100 gives 50, which displays as 0
     * for the first three types.
     */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>(MAX_ADJUST_VALUE / 2);
    private final MutableLiveData<Integer> adjustType = new MutableLiveData<>(0);
    private final MutableLiveData<AdjustmentValues> adjustDataLive = new MutableLiveData<>();
    private MutableLiveData<String> valueTextLive = new MutableLiveData<>();

    private final AdjustmentValues adjustData = new AdjustmentValues();

    public AdjustViewModel(Application application) {
        super(application);
        adjustData.reset();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The published object is edited when one exists, otherwise the private one. After the
        // first user change publishes the private object, both names refer to the same object
        // unless another value is set on the LiveData.
        AdjustmentValues adjustData = this.adjustDataLive.getValue();
        if (adjustData == null) {
            adjustData = this.adjustData;
        }
        int adjustType = this.adjustType.getValue();
        // The raw progress is always stored. Only the displayed text is shifted. With a max of 100
        // and progress 70 it shows 20, while blur shows 70 / 2 = 35.
        int currentProgress = progress - MAX_ADJUST_VALUE / 2;
        if (adjustType == 0) {
            adjustData.setBrightness(progress);
        }
        if (adjustType == 1) {
            adjustData.setContrast(progress);
        }
        if (adjustType == 2) {
            adjustData.setSaturation(progress);
        }
        if (adjustType == 3) {
            currentProgress = progress / 2;
            adjustData.setBlur(progress);
        }

        // Changes not made by the user still update the stored field and the text, but observers
        // of the values object are not notified.
        if (fromUser) {
            this.adjustDataLive.setValue(adjustData);
        }

        valueTextLive.setValue(Integer.toString(currentProgress));
    }

    public void setAdjustType(int type) {
        this.adjustType.setValue(type);
        // Switching type pushes the value stored for that type into progress, so the slider jumps
        // to the new type's last value.
        int progress = calcProgress();
        if (progress == Integer.MAX_VALUE) {
            return;
        }
        this.progress.setValue(progress);
    }

    // Returns Integer.MAX_VALUE when there is no adjustment data to read from
    private int calcProgress() {
        int adjustType = this.adjustType.getValue();

        AdjustmentValues adjustData = this.adjustData;
        if (adjustData == null) {
            return Integer.MAX_VALUE;
        }
        int progress = 0;
        if (adjustType == 0) {
            progress = adjustData.getBrightness();
        }
        if (adjustType == 1) {
            progress = adjustData.getContrast();
        }
        if (adjustType == 2) {
            progress = adjustData.getSaturation();
        }
        // A type outside 0 to 3 matches no branch and returns progress 0.
        if (adjustType == 3) {
            progress = adjustData.getBlur();
        }

        return progress;
    }

    public MutableLiveData<AdjustmentValues> getAdjustDataLive() {
        return adjustDataLive;
    }

    public MutableLiveData<Integer> getAdjustTypeLive() {
        return adjustType;
    }

    public MutableLiveData<String> getValueTextLive() {
        return valueTextLive;
    }

    public void applyAdjustData(AdjustmentValues data) {
        // Copies into the private object and then reapplies the current type, so the slider shows
        // the loaded value. adjustDataLive is not set here.
        adjustData.copyFrom(data);
        setAdjustType(adjustType.getValue());
    }
}
