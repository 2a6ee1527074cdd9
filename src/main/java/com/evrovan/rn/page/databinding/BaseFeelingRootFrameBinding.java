/*
 * Abstract binding base for the feeling root frame that exposes twelve view references, including
 * three LoadingPage views and the card pager, as public final fields with no binding logic of its
 * own.
 */
package com.evrovan.rn.page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evrovan.page.loading.LoadingPage;
import com.evrovan.rn.page.feeling.view.FeelingViewPager;
import com.evrovan.rn.page.feeling.view.TemperatureIndicatorView;

public abstract class BaseFeelingRootFrameBinding extends ViewDataBinding {
    /**
     * rootLayout and ivLeft are the two views whose tags FeelingRootFrameBinding clears after
     * mapping.
     */
    public final ConstraintLayout rootLayout;
    public final LoadingPage loadingPage;
    public final ImageView ivLeft;
    public final ImageView ivGuideTip;
    public final ImageView ivLogo;
    public final LinearLayout emotionRootLayout;
    public final TemperatureIndicatorView temperatureIndicator;
    public final TextView emotionTipText;
    public final TextView feelingDateText;
    public final FeelingViewPager viewPagerCard;
    public final LoadingPage viewPagerCardLoading;
    public final LoadingPage viewPagerNetworkError;

    /**
     * All twelve views are passed by position and assigned unchanged. FeelingRootFrameBinding
     * fills them from its slots: slot 1 becomes rootLayout, slot 0 ivLeft, slot 11 loadingPage,
     * slot 10 viewPagerCardLoading and slot 9 viewPagerNetworkError. Swapping two parameters of
     * the same type here would silently mix up views such as the three LoadingPages.
     */
    protected BaseFeelingRootFrameBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, LoadingPage loadingPage, ImageView ivLeft, ImageView ivGuideTip, ImageView ivLogo, LinearLayout emotionRootLayout,
                                          TemperatureIndicatorView temperatureIndicator, TextView emotionTipText, TextView feelingDateText, FeelingViewPager viewPagerCard, LoadingPage viewPagerCardLoading, LoadingPage viewPagerNetworkError) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingPage = loadingPage;
        this.ivLeft = ivLeft;
        this.ivGuideTip = ivGuideTip;
        this.ivLogo = ivLogo;
        this.emotionRootLayout = emotionRootLayout;
        this.temperatureIndicator = temperatureIndicator;
        this.emotionTipText = emotionTipText;
        this.feelingDateText = feelingDateText;
        this.viewPagerCard = viewPagerCard;
        this.viewPagerCardLoading = viewPagerCardLoading;
        this.viewPagerNetworkError = viewPagerNetworkError;
    }
}
