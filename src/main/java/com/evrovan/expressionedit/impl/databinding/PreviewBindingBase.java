/*
 * Holds typed references to the preview screen's views: a loading page, five fragment containers
 * for the tool bar, preview, progress and both menus, two frame layouts and the root
 * RelativeLayout, plus a slot for the preview model. The concrete binding looks the views up and
 * passes them in.
 */
package com.evrovan.expressionedit.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.evrovan.expressionedit.impl.viewmodel.PreviewModel;
import com.evrovan.page.loading.LoadingPage;

public abstract class PreviewBindingBase extends ViewDataBinding {
    public final LoadingPage doLoading;
    public final FragmentContainerView mainMenu;
    public final FrameLayout overPlayer;
    public final FrameLayout play;
    public final FragmentContainerView previewView;
    public final RelativeLayout rootLayout;
    public final FragmentContainerView secondMenu;
    public final FragmentContainerView topTool;
    public final FragmentContainerView videoProgress;
    /**
     * Stored by the subclass's setter; no view expression in the subclass reads it.
     */
    protected PreviewModel mPreviewModel;

    protected PreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 LoadingPage doLoading, FragmentContainerView mainMenu, FrameLayout overPlayer,
                                 FrameLayout play, FragmentContainerView previewView, RelativeLayout rootLayout,
                                 FragmentContainerView secondMenu, FragmentContainerView topTool,
                                 FragmentContainerView videoProgress) {
        // The subclass passes 0 for _localFieldCount, so this binding observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.doLoading = doLoading;
        this.mainMenu = mainMenu;
        this.overPlayer = overPlayer;
        this.play = play;
        this.previewView = previewView;
        this.rootLayout = rootLayout;
        this.secondMenu = secondMenu;
        this.topTool = topTool;
        this.videoProgress = videoProgress;
    }
}
