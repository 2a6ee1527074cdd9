/*
 * Card that shows an upgrade offer and drives its download. bind fills the version, title and
 * description from the strategy and wires the two buttons. Confirm switches to a downloading state
 * and asks UpgradeManager to download. On success it runs the caller's listener and installs the
 * APK; on failure it restores the buttons so the user can retry or cancel.
 */
package com.evrovan.wenziplus.upgrade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.evrovan.wenziplus.upgrade.databinding.UpgradeDialogBinding;
import com.tencent.upgrade.bean.ApkBasicInfo;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.handler.UpgradeHandler;
import com.tencent.upgrade.handler.UpgradeManager;

public class UpgradeView extends CardView {
    private UpgradeDialogBinding binding;
    private UpgradeStrategy strategy;

    public UpgradeView(Context context) {
        this(context, null);
    }

    public UpgradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpgradeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes this card's child and the binding
        // refers to it.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_upgrade_view, UpgradeView.this, true);
        setBackground(getResources().getDrawable(R.drawable.app_dialog_root_bg));
        setElevation(0);
        setMaxCardElevation(0);
        // Because the card is clickable, it consumes touches on its own area instead of passing
        // them on to its parent.
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void bind(
            UpgradeStrategy strategy,
            final View.OnClickListener clickListener,
            final View.OnClickListener cancelListener
    ) {
        this.strategy = strategy;
        // getApkBasicInfo must be non-null. Client info is optional, and without it the
        // description and tip keep whatever the layout sets.
        binding.tvAppVersionName.setText(strategy.getApkBasicInfo().getVersionName());
        if (strategy.getClientInfo() != null) {
            binding.tvAppVersionInfo.setText(strategy.getClientInfo().getDescription());
            binding.tvAppUpgradeTip.setText(strategy.getClientInfo().getTitle());
        }

        binding.btnConfirmUpgrade.setOnClickListener((v) -> {
            startDownload(clickListener, v);
        });

        binding.btnCancelUpgrade.setOnClickListener((v) -> {
            dispatchClick(cancelListener, v);
        });

    }

    private void startDownload(final View.OnClickListener clickListener, final View v) {
        binding.btnConfirmUpgrade.setText(getResources()
                .getString(R.string.uograde_confirm_downloading));
        // Hiding cancel during the download leaves no button that dismisses until the result
        // arrives.
        binding.btnCancelUpgrade.setVisibility(View.GONE);
        UpgradeManager.getInstance().startDownload(new UpgradeHandler.ResultListener() {
            @Override
            public void onSuccess(ApkBasicInfo apkInfo, String apkFileFullPath) {
                // The caller's listener runs before installation starts; with
                // UpgradeDialogController, that listener dismisses the dialog.
                dispatchClick(clickListener, v);
                UpgradeManager.getInstance().installApk(apkInfo, apkFileFullPath);
            }

            @Override
            public void onFailure() {
                binding.btnConfirmUpgrade.setText(getResources()
                        .getString(R.string.uograde_confirm_download));
                binding.btnCancelUpgrade.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A null listener is ignored, so bind accepts null for either button.
     */
    private static void dispatchClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
