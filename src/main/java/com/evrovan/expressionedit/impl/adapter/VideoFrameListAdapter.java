/*
 * Binds a VideoFrameViewModel to a RecyclerView and builds rows itself instead of through a
 * factory: buildHolder calls createItem, which wraps a new plain ImageView in a
 * VideoFrameViewHolder.
 */
package com.evrovan.expressionedit.impl.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrovan.expressionedit.impl.viewholder.VideoFrameViewHolder;
import com.evrovan.expressionedit.impl.viewmodel.VideoFrameViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;

public class VideoFrameListAdapter extends ModelAdapter {

    public VideoFrameListAdapter(Context context, VideoFrameViewModel viewModel) {
        super(context, viewModel);
    }

    @Override
    public BaseViewHolder buildHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public VideoFrameViewHolder createItem(ViewGroup parent, int viewType) {
        // The cast relies on the inherited viewModel still being the VideoFrameViewModel given to
        // the constructor; viewType is not used.
        return new VideoFrameViewHolder(this,
                new ImageView(parent.getContext()), (VideoFrameViewModel) viewModel);
    }
}
