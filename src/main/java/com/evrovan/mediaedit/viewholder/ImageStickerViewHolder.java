/*
 * Shows one image sticker in a rounded tile: a centre-cropped thumbnail loaded from the sticker's
 * URL, plus a top-right badge for download state. bindPosition loads the picture, and
 * updateDownloadState chooses among three states from needDownload and isDownloading: a static
 * download icon, a looping animation, or neither. The animation view is created the first time it
 * is needed and reuses the icon's layout, so both appear in the same place.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.ImageStickerBean;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.viewmodel.ImageStickerViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class ImageStickerViewHolder extends MediaEditItemHolder<QMUIFrameLayout, ImageStickerViewModel> {

    private ImageView imageView;
    private ImageView downloadIcon;
    private LottieAnimationView downloadAnimation;

    public ImageStickerViewHolder(ModelAdapter modelAdapter, QMUIFrameLayout view, ImageStickerViewModel viewModel) {
        super(modelAdapter, view, viewModel);
    }

    @Override
    protected void setupView(QMUIFrameLayout view) {
        super.setupView(view);

        Context context = view.getContext();

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail takes about 69% of the tile; for itemWidth 144 it is 99 px square (99.94
        // truncated).
        int size = (int) (itemWidth * 0.694F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        view.addView(imageView, lp);

        downloadIcon = new ImageView(context);
        downloadIcon.setImageResource(MediaEditR.mipmap.media_edit_to_download);
        view.addView(downloadIcon, createDownloadLayoutParams());
        // Rounds the tile's corners to 10 dp and fills it with the item background colour.
        view.setRadius(DensityUtil.dp2px(context, 10.0F));
        view.setBackgroundColor(context.getColor(MediaEditR.color.media_edit_item_background_color));
    }

    private void createDownloadAnimation() {
        // Ensures only one animation view is ever added to this holder.
        if (downloadAnimation != null) {
            return;
        }
        Context context = view.getContext();
        downloadAnimation = new LottieAnimationView(context);
        view.addView(downloadAnimation, createDownloadLayoutParams());
        // Loops until showDownloadProgress(false) cancels it.
        downloadAnimation.setAnimation("lottie/download/json.zip");
        downloadAnimation.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void showDownloadProgress(boolean show) {
        if (show) {
            createDownloadAnimation();
            downloadAnimation.setVisibility(View.VISIBLE);
            downloadAnimation.playAnimation();
        } else {
            // There is nothing to hide if no download has been shown yet.
            if (downloadAnimation == null) {
                return;
            }
            downloadAnimation.setVisibility(View.GONE);
            downloadAnimation.cancelAnimation();
        }
    }

    private FrameLayout.LayoutParams createDownloadLayoutParams() {
        // At itemWidth 144 the badge is 12 px square (12.67 truncated), with 15 px margins (15.98
        // truncated).
        int size = (int) (itemWidth * 0.088F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        int margin = (int) (itemWidth * 0.111F);
        // The badge sits in the top-right corner, inset by the margins below.
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.topMargin = margin;
        lp.rightMargin = margin;
        return lp;
    }

    @Override
    public void bindPosition(int position) {
        ImageStickerBean stickerBean = viewModel.getItem(position);
        // A null item ends the bind early, leaving the views as they were for the previous
        // position.
        if (stickerBean == null) {
            return;
        }
        setSelectedState(stickerBean.isSelected());
        GlideRequestParams params = new GlideRequestParams();
        params.setContext(imageView.getContext());
        params.setModel(stickerBean.getPicUrl());
        params.setTarget(imageView);
        GlideLoader.loadImage(params);
        updateDownloadState(stickerBean);
    }

    private void updateDownloadState(ImageStickerBean stickerBean) {
        // An active download shows the animation alone, a pending one shows the static icon, and a
        // ready sticker shows neither.
        if (stickerBean.needDownload()) {
            if (stickerBean.isDownloading()) {
                downloadIcon.setVisibility(View.GONE);
                showDownloadProgress(true);
            } else {
                downloadIcon.setVisibility(View.VISIBLE);
                showDownloadProgress(false);
            }
        } else {
            downloadIcon.setVisibility(View.GONE);
            showDownloadProgress(false);
        }
    }

    public void setSelectedState(boolean isSelected) {

    }
}
