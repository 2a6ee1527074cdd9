package com.evrovan.page.view.recyclerview.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.base.ui.R;
import com.evrovan.page.view.recyclerview.holder.LoadMoreViewHolder;
import com.evrovan.page.view.recyclerview.holder.LoadStateHolder;

import java.util.List;

/**
 * Wraps another adapter and adds one footer row after its items. When the wrapped adapter is empty
 * there is no footer either.
 */
public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A layout id used as the footer's view type. Wrapped types equal to it are rejected in
     * getItemViewType.
     */
    public static final int TYPE_FOOTER = R.layout.ui_layout_footer_load_more;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    private int visibleThreshold = 3;
    private boolean loading = false;
    /**
     * One load state shared by every footer holder. It starts at 2, the state dispatchLoad sets.
     */
    private LoadStateHolder.LoadState loadState = new LoadStateHolder.LoadState(2);
    private FooterFactory footerFactory;
    /**
     * Initializes the wrapper adapter
     *
     * @param wrappedAdapter Your plain old adapter that you wanna wrap
     */
    @SuppressWarnings("unchecked")
    public FooterAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        super();
        this.wrappedAdapter = wrappedAdapter;

        // Register a data observer which will notify this adapter for any data set changes
        this.wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Gets the id of the wrapped item at the given position
     */
    private long getWrappedItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public final long getItemId(int position) {
        // Forwarded for every position, the footer's included, so the wrapped adapter may see a
        // position equal to its own item count.
        return getWrappedItemId(position);
    }

    /**
     * Creates the wrapped view holder instance
     */
    private RecyclerView.ViewHolder createWrappedHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Determines if the passed position indicates that the loading row should be displayed
     *
     * @param position The position, which is checked, if its the loading row position
     * @return True, if this is the position, where the loading row should be displayed
     */
    public boolean isFooterPosition(int position) {
        // The footer index equals the wrapped count. For example, 10 items use rows 0 to 9 and the
        // footer is row 10.
        return position == getWrappedCount();
    }

    @Override
    public int getItemCount() {
        // An empty wrapped adapter also hides the footer, so an empty list shows no rows at all.
        int count = getWrappedCount();
        // Add the footer row when there are items
        if (count > 0) count++;
        else count = 0;
        return count;
    }

    /**
     * Gets the number of wrapped objects (without the loading row)
     *
     * @return The number of items of the wrapped adapter
     */
    public int getWrappedCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(params);
            // No factory, or a factory returning null, falls back to LoadMoreViewHolder. Any
            // footer holder must be a LoadStateHolder, because binding casts it.
            LoadStateHolder holder = footerFactory != null ? footerFactory.createFooter(parent, viewType) : null;
            if (holder == null) {
                holder = new LoadMoreViewHolder(null, layout, TYPE_FOOTER);
            }
            return holder;
        }
        return createWrappedHolder(parent, viewType);
    }

    /**
     * Assumes the wrapped adapter is a MultiTypeAdapter; any other type fails this cast.
     */
    @SuppressWarnings("unchecked")
    public void detachWrapped(RecyclerView.ViewHolder holder, int position) {
        ((MultiTypeAdapter) wrappedAdapter).onItemDetached(holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Footer holders are never passed to the wrapped adapter.
        if (!isFooterPosition(position)) {
            detachWrapped(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    public void attachWrapped(RecyclerView.ViewHolder holder, int position) {
        ((MultiTypeAdapter) wrappedAdapter).onItemAttached(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (!isFooterPosition(position)) {
            attachWrapped(holder, position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Check if this is the loading item
        if (isFooterPosition(position)) {
            LoadStateHolder h = (LoadStateHolder) holder;
            h.bind(loadState, position);
            // This is a normal item
        } else {
            bindWrapped(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isFooterPosition(position)) {
            // The base implementation ends in the two-argument bind, so the footer is fully
            // rebound with the shared state.
            super.onBindViewHolder(holder, position, payloads);
            // This is a normal item
        } else {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                // Positions pass through unchanged because the footer comes after every wrapped
                // item.
                wrappedAdapter.onBindViewHolder(holder, position, payloads);
            }

        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (isFooterPosition(holder.getLayoutPosition())) {
            super.onViewRecycled(holder);
        } else {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    public void notifyPayloadChanged(int position, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            notifyItemChanged(position, (Object) tag);
        }
    }

    public void bindWrapped(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Check if item is the loading item
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }

        // Wrapped item type
        int viewType = getWrappedViewType(position);

        // Check range of view type
        if (viewType == TYPE_FOOTER) {
            // Prevents an item from being built as a footer in onCreateViewHolder.
            throw new IllegalArgumentException("Item type cannot equal " + TYPE_FOOTER);
        }

        return viewType;
    }

    public int getWrappedViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    /**
     * Updates the footer's load state and refreshes the footer row
     *
     * @param state The new load state of the footer
     */
    public void updateFooterState(Integer state) {
        // Sets the shared state, then sends its number as a String payload at the footer index.
        // For example, state 4 with 10 items notifies row 10 with payload "4".
        if (loadState != null) {
            loadState.setState(state.intValue());
            notifyPayloadChanged(wrappedAdapter.getItemCount(), state.toString());
        }
    }

    public void setFooterFactory(FooterFactory factory) {
        footerFactory = factory;
    }

    public interface FooterFactory {
        LoadStateHolder createFooter(ViewGroup parent, int viewType);
    }

    // Used to register at adapters to get data set changed notifications
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        // Wrapped change notices are forwarded without shifting indices, since the footer comes
        // after all items. A full change also rebinds the footer.
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            FooterAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            FooterAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Filling an empty list also brings the footer row (when there is one), so all is
            // refreshed.
            if (getWrappedCount() == itemCount) {
                notifyDataSetChanged();
            } else {
                FooterAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Emptying the list also takes the footer row (when there is one), so all is refreshed.
            if (getWrappedCount() == 0) {
                notifyDataSetChanged();
            } else {
                FooterAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            FooterAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }
    };
}
