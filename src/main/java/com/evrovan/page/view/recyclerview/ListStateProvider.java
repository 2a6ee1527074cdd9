/*
 * Supplies the three LiveData flags that AutoLoadScrollListener observes to gate and force loads.
 */
package com.evrovan.page.view.recyclerview;

import androidx.lifecycle.MutableLiveData;

public interface ListStateProvider {
    MutableLiveData<Boolean> getAutoLoadEnabled();

    MutableLiveData<Boolean> getBusy();

    MutableLiveData<Boolean> getLoadTrigger();
}
