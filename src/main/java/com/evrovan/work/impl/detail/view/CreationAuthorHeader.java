/*
 * Horizontal author bar for a detail page. It shows a nickname and a Glide-loaded avatar and
 * passes back, more-action and author clicks to listeners the caller supplies. The share button is
 * wired internally. A click reports a click beacon and, when setShareInfo has supplied data, opens
 * the share dialog with a channel set chosen by detailType and the callback from setShareListener.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evrovan.datareport.ClickBeaconBean;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.view.ActionClickListener;
import com.evrovan.share.ShareManager;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.VBShareContent;
import com.evrovan.share.service.bean.VBShareWebData;
import com.evrovan.share.view.ShareDialogParams;
import com.evrovan.work.AppResources;
import com.evrovan.work.databinding.ImageActionBarBindingBase;
import com.evrovan.work.impl.detail.bean.CorpusShareInfo;

public class CreationAuthorHeader extends LinearLayout {
    
    private ImageActionBarBindingBase binding;

    /**
     * A value of 1 selects every share channel in share(); any other value selects the default
     * channel set.
     */
    private int detailType = 1;

    private CorpusShareInfo shareInfo;

    private ShareCallback shareListener;
    
    /**
     * Padding adds only 10 dp, converted to pixels, on the right edge. The share click is bound
     * here, so callers never set it.
     */
    public CreationAuthorHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.layout.creation_detail_author_header, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, DensityUtil.dp2px(context, 10.0f), 0);
        binding.secondButton.setOnClickListener(this::onShareClicked);
    }

    public CreationAuthorHeader(Context context) {
        this(context, null);
    }

    public CreationAuthorHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void onShareClicked(View v) {
        share();
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }
    
    public void bindAuthor(String nickName, String avatarUrl) {
        binding.titleText.setText(nickName);
        // The placeholder drawable fills the avatar until Glide finishes loading the URL.
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(avatarUrl).placeholder(AppResources.drawable.default_personl_image_placeholder);
        builder.into(binding.avatar);
    }

    public void setMoreActionListener(ActionClickListener listener) {
        binding.firstButton.setOnClickListener(listener);
    }

    public ImageActionBarBindingBase getBinding() {
        return binding;
    }

    public void setBackListener(OnClickListener listener) {
        binding.thirdButton.setOnClickListener(listener);
    }

    public void setAuthorClickListener(OnClickListener listener) {
        binding.titleText.setOnClickListener(listener);
        binding.avatar.setOnClickListener(listener);
    }

    /**
     * share() reads whatever value is stored at click time; null shows a toast instead of the
     * dialog.
     */
    public void setShareInfo(CorpusShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setShareListener(ShareCallback shareListener) {
        this.shareListener = shareListener;
    }

    private void share() {
        // The beacon is reported before the null check, so a click is counted even when only the
        // toast appears.
        ClickBeaconBean.ofTab("6").report();
        if (shareInfo != null) {
            VBShareWebData vbShareWebData = new VBShareWebData();
            vbShareWebData.setShareKey(shareInfo.getShareTitle());
            vbShareWebData.setTitle(shareInfo.getShareDesc());
            vbShareWebData.setAuthor(shareInfo.getShareDesc());
            vbShareWebData.setUrl(shareInfo.getShareImg());
            vbShareWebData.setDescription(shareInfo.getShareUrl());
            vbShareWebData.setSource(shareInfo.getDownloadPicUrl());
            vbShareWebData.setHashTag(shareInfo.getNickName());
            vbShareWebData.setDisplayMode(AppResources.mipmap.app_cat_terrier_logo);
            // For example, detailType 1 passes ShareManager.allChannelIds, while 0 or 2 passes
            // defaultChannelIds. The content wraps the VBShareWebData built above.
            ShareDialogParams params = new ShareDialogParams.Builder().setChannels(
            detailType == 1 ? ShareManager.allChannelIds : ShareManager.defaultChannelIds,
            VBShareContent.createWebContent(vbShareWebData)).setCallback(shareListener).build();
            // The context is cast to FragmentActivity, so this header must be created with a
            // FragmentActivity as its context or the cast throws.
            ShareManager.getInstance().showShareDialog(((FragmentActivity)getContext()), params);
        } else {
            Toast.makeText(getContext(), getResources().getString(AppResources.string.share_info_is_null), Toast.LENGTH_SHORT).show();
        }
    }
}
