package com.evrovan.page.view;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.page.toast.ToastBuilder;

/**
 * Toasts shown with the application's context, where no screen is at hand.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * A new toast to fill in and show.
     */
    public static ToastBuilder getInstance() {
        return ToastBuilder.create(AppContext.getContext());
    }
}
