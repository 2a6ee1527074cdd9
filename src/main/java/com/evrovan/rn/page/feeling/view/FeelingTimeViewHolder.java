/*
 * Shows a date as separate day and month texts, inflating its layout into itself and filling it
 * from a dash-separated "yyyy-MM-dd" string in setTime.
 */
package com.evrovan.rn.page.feeling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.rn.page.databinding.FeelingDataTimeBinding;

public class FeelingTimeViewHolder extends FrameLayout {

    private FeelingDataTimeBinding binding;

    public FeelingTimeViewHolder(@NonNull Context context) {
        this(context, null);
    }

    public FeelingTimeViewHolder(@NonNull Context context,
                                 @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeelingTimeViewHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, com.evrovan.rn.page.AppResources.LayoutIds.feeling_data_time_holder,
                this, true);
    }

    /**
     * 设置时间
     *
     * @param time 格式如 yyyy-MM-dd
     */
    public void setTime(String time) {
        // A string with fewer than three dash-separated parts throws
        // ArrayIndexOutOfBoundsException, and a null string throws NullPointerException.
        String[] timeSplit = splitTime(time);
        // The day is shown as written, so "05" stays "05".
        binding.dayText.setText(timeSplit[2]);
        // Parsing drops a leading zero, so "07" shows as "7"; a month that cannot be parsed shows
        // as 1.
        int month = StringUtils.parseInt(timeSplit[1], 1);
        binding.monthText.setText(month + "");
    }

    private String[] splitTime(String originTime) {
        return originTime.split("-");
    }
}
