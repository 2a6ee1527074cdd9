/*
 * Owns one alignment list view model and one text style list view model, both built with the same
 * Application. It fills both by calling their onInit from its own onCreate, and the getters return
 * those same instances.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;

import com.evrovan.page.BaseViewModel;

public class FontStyleAllViewModel extends BaseViewModel {

    private FontAlignedListViewModel alignedViewModel;
    private FontStyleListViewModel styleViewModel;

    public FontStyleAllViewModel(Application application) {
        super(application);

        alignedViewModel = new FontAlignedListViewModel(application);
        styleViewModel = new FontStyleListViewModel(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        alignedViewModel.onInit();
        styleViewModel.onInit();
    }

    public FontAlignedListViewModel getAlignedViewModel() {
        return alignedViewModel;
    }

    public FontStyleListViewModel getStyleViewModel() {
        return styleViewModel;
    }
}
