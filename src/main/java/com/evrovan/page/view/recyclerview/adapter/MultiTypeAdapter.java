/*
 * Adapter over a plain Object list whose view types and holders come from an ItemTypeFactory.
 * Binding, payload binding, attach, detach and recycle are forwarded to ViewGroupHolder instances;
 * other holder types get none of these calls. It also records the highest position bound so far,
 * which is reset when the list is cleared.
 */
package com.evrovan.page.view.recyclerview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.holder.ViewGroupHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adapter that creates view holders and binds data to them.
 */
public class MultiTypeAdapter extends DataListAdapter<Object> {
    protected AtomicBoolean enabled = new AtomicBoolean(false);
    private ItemTypeFactory factory;
    private boolean emptyVisible;
    private int maxBoundPosition;

    public MultiTypeAdapter(Context context, ItemTypeFactory typeFactory) {
        super(context);
        // A null factory fails at construction instead of at the first layout.
        if (typeFactory == null) {
            throw new RuntimeException("factory must not be null!");
        }
        this.factory = typeFactory;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list map to TYPE_EMPTY, e.g. position 3 of a 3-item list, so the
        // factory has to build that type too.
        if (position >= 0 && position < items.size()) {
            return factory.getItemType(items.get(position), position);
        }
        return ItemTypeFactory.TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new full-width, wrap-height FrameLayout built from the adapter's
        // context as its parent view.
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return factory.createViewHolder(this, viewType, layout);
    }

    @Override
    public void clearItems() {
        super.clearItems();
        maxBoundPosition = 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only grows between clears; clearItems puts it back to 0.
        if (position > maxBoundPosition) {
            maxBoundPosition = position;
        }
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read and it must be a String, like the tags
            // FooterAdapter.notifyPayloadChanged sends; an empty tag falls back to a full bind.
            String tag = (String) payloads.get(0);
            if (TextUtils.isEmpty(tag) || !(holder instanceof ViewGroupHolder)) {
                onBindViewHolder(holder, position);
            } else {
                ((ViewGroupHolder) holder).bindPayload(items.get(position), position, tag);
            }
        }
    }

    /**
     * Reached through FooterAdapter when this adapter is wrapped, because FooterAdapter calls this
     * hook instead of onViewAttachedToWindow; the window overrides below serve direct use.
     */
    @Override
    public void onItemAttached(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).onAttachedToWindow(holder, position);
        }
    }

    @Override
    public void onItemDetached(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).onDetachedFromWindow(holder, position);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {//把相应的数据和UI绑定的逻辑放这里
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).onAttachedToWindow(holder, holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {//把相应的数据和UI去绑定的逻辑放这里
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).onDetachedFromWindow(holder, holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewGroupHolder) {
            ((ViewGroupHolder) holder).onRecycled(holder);
        }
    }

    public void setEmptyVisible(boolean visible) {
        this.emptyVisible = visible;
    }

    public boolean isEmptyVisible() {
        return emptyVisible;
    }
}
