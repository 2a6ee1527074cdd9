/*
 * Counts down to a code resend and writes the tip text into the view model's tip LiveData. Each
 * tick writes the retry prefix plus the whole seconds left, and finishing writes the bare retry
 * text. Until setViewModel is called, ticks and finish change nothing.
 */
package com.evrovan.login.fragment;

import android.os.CountDownTimer;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.login.R;
import com.evrovan.login.viewmodel.SmsLoginViewModel;

/**
 * @Description 重发验证码计时器
 */
public class SmsCountDownTimer extends CountDownTimer {

    private SmsLoginViewModel viewModel;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setViewModel(SmsLoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4999 ms left shows "4".
        String time = String.valueOf(millisUntilFinished / 1000);
        if (viewModel != null) {
            String prefix = AppContext.getInstance().getString(R.string.login_frame_retry_again_code);
            viewModel.getTipLive().setValue(prefix + AppContext.getInstance().getString(R.string.login_frame_count_down_time, time));
        }
    }

    @Override
    public void onFinish() {
        cancel();
        if (viewModel != null) {
            viewModel.getTipLive().setValue(AppContext.getInstance().getString(R.string.login_frame_retry_again_code));
        }
    }
}
