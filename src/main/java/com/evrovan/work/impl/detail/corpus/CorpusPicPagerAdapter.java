/*
 * Pages through one work's pictures, each as an ImageView that Glide loads at the fixed width and
 * height given by the caller. Each view is built the first time its position is shown and then
 * kept, so revisiting a page reuses it instead of loading again.
 */
package com.evrovan.work.impl.detail.corpus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.page.ui.PlaceholderFactory;
import com.evrovan.work.api.bean.CorpusDetailPicBean;

import java.util.ArrayList;
import java.util.List;

public class CorpusPicPagerAdapter extends PagerAdapter {

    private List<CorpusDetailPicBean> pics;

    private Context context;

    private int picWidth;

    private int picHeight;

    /**
     * These are cached page views, each stored at the index of its position. Positions not yet
     * created hold null.
     */
    private List<ImageView> imageViews;

    /**
     * pics must be non-null. The list starts empty, with pics.size() only as its capacity.
     */
    public CorpusPicPagerAdapter(List<CorpusDetailPicBean> pics, Context context, int picWidth, int picHeight) {
        this.pics = pics;
        this.context = context;
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        imageViews = new ArrayList<>(pics.size());
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(pics);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key is the view itself, so the check is identity.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the container but stays cached for reuse.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (CollectionUtils.get(imageViews, position) != null) {
            view = CollectionUtils.get(imageViews, position);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide
                    .with(context)
                    .load(CollectionUtils.get(pics, position).getUrl())
                    .override(picWidth, picHeight)
                    .placeholder(PlaceholderFactory.createPlaceholder(picWidth, picHeight, null))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(imageView);
            // Pads with nulls up to the position; for example, a first request for position 2
            // grows the list to three entries, then fills index 2.
            while (imageViews.size() <= position) {
                imageViews.add(null);
            }
            imageViews.set(position, imageView);

            view = imageView;
        }
        if (view != null) {
            // addView rejects a view that already has a parent, so a cached view still attached to
            // this container is removed before being added again.
            container.removeView(view);
            container.addView(view);
        }
        return view;
    }
}
