/*
 * Binds one template thumbnail, where the holder's view is itself a QMUIRadiusImageView with 8 dp
 * corners. bindPosition marks it selected when its position equals the list view model's selected
 * index. It then loads one of two things: a remote template URL with an item-sized thumbnail, a
 * dark placeholder and full disk caching; or, for the no-template entry, its local resource.
 */
package com.evrovan.picedit.impl.holder;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evrovan.a.utils.GlideLoader;
import com.evrovan.a.utils.GlideRequestParams;
import com.evrovan.a.utils.ThumbnailUrlBuilder;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.viewholder.MediaEditItemHolder;
import com.evrovan.page.view.QMUIRadiusImageView;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.picedit.impl.bean.TemplateBean;
import com.evrovan.picedit.impl.viewmodel.TemplateListViewModel;

public class TemplateViewHolder extends MediaEditItemHolder {

    public TemplateViewHolder(ModelAdapter adapter, QMUIRadiusImageView view, TemplateListViewModel viewModel) {
        super(adapter, view, viewModel);
    }

    @Override
    protected void setupView(View view) {
        // The base setupView runs inside applyCornerRadius, before the corner radius is applied.
        applyCornerRadius((QMUIRadiusImageView) view);
    }

    protected void applyCornerRadius(QMUIRadiusImageView imageView) {
        super.setupView(imageView);
        imageView.setCornerRadius(DensityUtil.dp2px(imageView.getContext(), 8f));
    }

    @Override
    public void bindPosition(int position) {
        // The raw base class leaves viewModel untyped, so each use casts it to
        // TemplateListViewModel.
        boolean isSelected = ((TemplateListViewModel) viewModel).getSelectedIndex() == position;
        ((QMUIRadiusImageView) view).setSelected(isSelected);

        TemplateBean bean = ((TemplateListViewModel) viewModel).getItem(position);
        final GlideRequestParams params = new GlideRequestParams();
        params.setContext(((QMUIRadiusImageView) view).getContext()).setTarget((ImageView) view);
        if (bean.getType() == TemplateBean.TEMPLATE) {
            final ThumbnailUrlBuilder thumbnailBuilder = new ThumbnailUrlBuilder("imageMogr2/thumbnail/!%dx%dr/interlace/1").setWidth(itemWidth).setHeight(itemHeight);
            params.setModel(bean.getUrl()).setThumbnailBuilder(thumbnailBuilder).setPlaceholder(new ColorDrawable(Color.parseColor("#2D2E30"))).setDiskCacheStrategy(DiskCacheStrategy.ALL);
        } else if (bean.getType() == TemplateBean.NO_TEMPLATE) {
            params.setModel(bean.getLocalResource());
        }
        // A type other than TEMPLATE or NO_TEMPLATE loads with no model set.
        GlideLoader.loadImage(params);
    }
}
