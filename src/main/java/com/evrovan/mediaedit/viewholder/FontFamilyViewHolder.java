/*
 * Shows one font family preview in a list: a rounded, selectable image loaded from a URL, plus a
 * corner badge that reports download state. bindPosition loads the picture and calls
 * updateDownloadState, which picks one of three states from the item's needDownload and
 * isDownloading flags: a static download icon, a looping animation, or nothing. The animation view
 * is built lazily on first use and shares the icon's size and corner position, so both occupy the
 * same spot.
 */
package com.evrovan.mediaedit.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.viewmodel.FontFamilyListViewModel;
import com.evrovan.page.ui.PlaceholderDrawable;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public class FontFamilyViewHolder extends MediaEditItemHolder<FrameLayout, FontFamilyListViewModel> {

    private QMUIRadiusImageView imageView;
    private ImageView downloadIcon;
    private LottieAnimationView downloadAnimation;

    public FontFamilyViewHolder(ModelAdapter modelAdapter, FrameLayout view, FontFamilyListViewModel viewModel) {
        super(modelAdapter, view, viewModel);
    }

    @Override
    protected void initLayoutParams() {
        // The cell keeps a fixed width-to-height ratio; for itemWidth 310 the height is (int)(310
        // * 0.2903) = 89, the cast truncating 89.99.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, (int) (itemWidth * 0.2903F));
        view.setLayoutParams(lp);
    }

    @Override
    protected void setupView(FrameLayout view) {
        super.setupView(view);

        Context context = view.getContext();
        imageView = new QMUIRadiusImageView(context);
        styleImage(imageView);
        // The image is given the cell's own size, so the preview fills the cell.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.2903F));
        lp.gravity = Gravity.CENTER;
        view.addView(imageView, lp);

        downloadIcon = new ImageView(context);
        downloadIcon.setImageResource(MediaEditR.mipmap.media_edit_to_download);
        // Added before any animation view, so a later animation is drawn above it.
        view.addView(downloadIcon, createDownloadLayoutParams());
        view.setBackground(context.getDrawable(MediaEditR.drawable.media_edit_common_item_background));
    }

    private FrameLayout.LayoutParams createDownloadLayoutParams() {
        // Sizes scale with itemWidth: at 310 the badge is 15 px square (15.81 truncated) with 10
        // px top and right margins (10.54 truncated).
        int size = (int) (itemWidth * 0.051F);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        int margin = (int) (itemWidth * 0.034F);
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.topMargin = margin;
        lp.rightMargin = margin;
        return lp;
    }

    private void createDownloadAnimation() {
        // This guard limits creation to once per holder; without it, each show would stack another
        // animation view.
        if (downloadAnimation != null) {
            return;
        }
        Context context = view.getContext();
        downloadAnimation = new LottieAnimationView(context);
        view.addView(downloadAnimation, createDownloadLayoutParams());
        downloadAnimation.setAnimation("lottie/download/json.zip");
        downloadAnimation.setRepeatCount(LottieDrawable.INFINITE);
    }

    private void showDownloadProgress(boolean show) {
        if (show) {
            createDownloadAnimation();
            downloadAnimation.setVisibility(View.VISIBLE);
            downloadAnimation.playAnimation();
        } else {
            // Hiding before any show does nothing, since no animation view exists yet.
            if (downloadAnimation == null) {
                return;
            }
            downloadAnimation.setVisibility(View.GONE);
            downloadAnimation.cancelAnimation();
        }
    }

    @Override
    public void bindPosition(int position) {
        FontFamilyBean.FontFamilyInfo info = viewModel.getItem(position);
        setSelectedState(info.isSelected());
        GlideRequestParams params = new GlideRequestParams();
        params.setContext(imageView.getContext())
                .setTarget(imageView)
                .setModel(info.getPicUrl())
                .setPlaceholder(new PlaceholderDrawable("#2D2E30"));
        GlideLoader.loadImage(params);
        updateDownloadState(info);
    }

    private void updateDownloadState(FontFamilyBean.FontFamilyInfo info) {
        // A download in progress shows only the animation, a pending download shows only the icon,
        // and a font already available shows neither.
        if (info.needDownload()) {
            if (info.isDownloading()) {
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
        imageView.setSelected(isSelected);
        // Refreshes the badge for the item at the holder's current position, skipping it when the
        // view model returns null; when called from bindPosition, updateDownloadState may run
        // twice per bind.
        FontFamilyBean.FontFamilyInfo info = viewModel.getItem(getPosition());
        if (info != null) {
            updateDownloadState(info);
        }
    }
}
