/*
 * Dialog panel that hosts a React Native module for one work, with a close button and a button
 * that opens that work's detail page. show records the work id and content type, then either
 * starts the module once or pushes new properties into it. The jump button routes using the values
 * from the most recent show.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.PicHotTerrierDialogViewBinding;
import com.evrovan.work.impl.detail.corpus.ReactItemViewRegistry;
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager;
import com.tencent.qqlive.modules.vb.router.core.RouteRequest;

public class PicHotTerrierView extends FrameLayout {

    private PicHotTerrierDialogViewBinding binding;

    private String workId;

    /**
     * Stays 0, and workId stays null, until show is first called; onJumpClick sends whatever
     * values are stored.
     */
    private int contentType;

    public PicHotTerrierView(Context context) {
        this(context, null);
    }

    public PicHotTerrierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicHotTerrierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.layout.pic_hot_terrier_dialog_view, this, true);
        setBackground(getResources().getDrawable(AppResources.drawable.pic_hot_terrier_dialog_root_bg));
        setClickable(true);
    }

    public void show(String workId, int contentType) {
        this.workId = workId;
        this.contentType = contentType;
        Bundle bundle = new Bundle();
        // Only the work id reaches the React module; the content type is kept only for the jump.
        bundle.putString("workId", workId);
        // The React module is started once; later calls only update its properties.
        if (!binding.picView.isStarted()) {
            binding.picView.loadModule("PhizModal", bundle);
            // Registered so the detail page unmounts it with its own react views when it closes.
            ReactItemViewRegistry.getInstance().register(binding.picView);
        } else {
            binding.picView.setAppProperties(bundle);
        }
    }

    public void setCloseClickListener(OnClickListener listener) {
        binding.closeButton.setOnClickListener(listener);
    }

    public void setJumpHotTerrier(OnClickListener listener) {
        // The caller's listener is wrapped so that navigation always runs before it.
        binding.jumpDetailButton.setOnClickListener(v -> onJumpClick(listener, v));
    }

    private void onJumpClick(OnClickListener listener, View v) {
        RouteRequest routeRequest = new RouteRequest.RouteRequestBuilder()
                .setUrl("/detail/creation")
                .build();
        Bundle bundle = new Bundle();
        bundle.putString("workId", workId);
        bundle.putInt("ctype", contentType);
        // Extras carry the last shown values. For example, after show("w1", 2), the extras are
        // workId "w1" and ctype 2.
        routeRequest.extras = bundle;
        VBRouterManager.getInstance().navigate(routeRequest);
        // Runs after navigate and is skipped when no listener was given.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
