package com.evrovan.page.view.recyclerview;

import androidx.lifecycle.p;

/**
 * Three observable flags that AutoLoadScrollListener.observe subscribes to with a lifecycle owner.
 */
public interface ListStateProvider {
    p<Boolean> getAutoLoadEnabled();

    p<Boolean> getBusy();

    p<Boolean> getLoadTrigger();
}
