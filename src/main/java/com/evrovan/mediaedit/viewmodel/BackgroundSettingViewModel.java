/*
 * View model holding one observable flag, initially false, for whether the background setting is
 * turned on.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.page.BaseViewModel;

public class BackgroundSettingViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> backgroundEnabledLiveData = new MutableLiveData<>(false);

    public BackgroundSettingViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getBackgroundEnabledLiveData() {
        return backgroundEnabledLiveData;
    }
}
