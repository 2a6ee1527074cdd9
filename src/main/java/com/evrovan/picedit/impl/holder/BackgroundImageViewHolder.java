/*
 * Builds and binds one background-image cell: a rounded image filling a FrameLayout, with a small
 * GIF badge pinned to its top-right corner. setupView creates both children once per holder.
 * bindPosition reads the ImageInfo for a position from the view model and picks the Glide model by
 * image type: a remote URL with a thumbnail sized to the item, a dark placeholder and full disk
 * caching; a local image; or a resource id. Selection state and badge visibility are set again on
 * every bind.
 */
package com.evrovan.picedit.impl.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.a.utils.ThumbnailUrlBuilder;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.bean.BackgroundImageBean;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.R;
import com.evrovan.picedit.impl.viewmodel.BackgroudImageListViewModel;

public class BackgroundImageViewHolder extends MediaEditItemHolder<FrameLayout, BackgroudImageListViewModel> {

    /**
     * Both child views are created in setupView and reused across binds.
     */
    private QMUIRadiusImageView imageView;
    private TextView gifFlagView;

    public BackgroundImageViewHolder(ModelAdapter adapter, FrameLayout view, BackgroudImageListViewModel viewModel) {
        super(adapter, view, viewModel);
    }

    @Override
    protected void setupView(FrameLayout view) {
        super.setupView(view);
        Context context = view.getContext();

        imageView = new QMUIRadiusImageView(context);
        styleImage(imageView);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        gifFlagView = new TextView(context);
        gifFlagView.setGravity(Gravity.CENTER);
        gifFlagView.setTextColor(Color.WHITE);
        gifFlagView.setBackground(context.getDrawable(R.drawable.picture_edit_gif_flag));
        // The badge is 24x15 dp and sits 4 dp in from the top and right edges; dp2px turns these
        // into pixels for the screen density.
        int decoratorMargin = DensityUtil.dp2px(context, 4.0f);
        int decoratorHeight = DensityUtil.dp2px(context, 15.0f);
        int decoratorWidth = DensityUtil.dp2px(context, 24.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(decoratorWidth, decoratorHeight);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = decoratorMargin;
        params.rightMargin = decoratorMargin;
        gifFlagView.setLayoutParams(params);

        // The image is added first so the badge is drawn on top of it.
        this.view.addView(imageView);
        this.view.addView(gifFlagView);
    }

    @Override
    public void bindPosition(int position) {
        BackgroundImageBean.ImageInfo info = viewModel.getItem(position);
        imageView.setSelected(info.isSelected());
        GlideRequestParams params = new GlideRequestParams();
        // Animation is requested only for GIF items.
        params.setContext(imageView.getContext()).setTarget(imageView).setAnimated(info.isGif());
        if (info.getType() == BackgroundImageBean.NETWORK_IMAGE) {
            // The thumbnail builder is given this holder's itemWidth and itemHeight, so remote
            // thumbnails are requested at cell size.
            ThumbnailUrlBuilder thumbnailBuilder = new ThumbnailUrlBuilder("imageMogr2/thumbnail/!%dx%dr/interlace/1").setWidth(itemWidth).setHeight(itemHeight);
            params.setModel(info.getUrl()).setThumbnailBuilder(thumbnailBuilder).setPlaceholder(new ColorDrawable(Color.parseColor("#2D2E30"))).setDiskCacheStrategy(DiskCacheStrategy.ALL);
        } else if (info.getType() == BackgroundImageBean.LOCAL_IMAGE) {
            params.setModel(info.getLocalImage());
        } else if (info.getType() == BackgroundImageBean.OPEN_ALPHA) {
            params.setModel(info.getResId());
        }
        // Badge visibility is set on every bind because holders are reused; a type outside the
        // three branches loads with no model set.
        gifFlagView.setVisibility(info.isGif() ? View.VISIBLE : View.GONE);
        GlideLoader.loadImage(params);
    }
}
