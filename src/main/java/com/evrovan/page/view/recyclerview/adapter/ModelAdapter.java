/*
 * RecyclerView adapter whose item count and view types come from a BaseRecyclerViewModel and whose
 * holders come from a ViewHolderFactory. Creating a holder builds it in a new FrameLayout and, if
 * a click listener is set, wires the item view to that listener. Binding only passes the position
 * to the holder. Attaching to the window calls the holder's bindData and detaching calls its
 * bindExtra.
 */
package com.evrovan.page.view.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.binder.ViewBinder;
import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;
import com.evrovan.page.viewmodel.BaseRecyclerViewModel;

public class ModelAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter {
    protected BaseRecyclerViewModel viewModel;
    protected Context context;
    private ViewHolderFactory<VH, ModelAdapter> factory;
    private ViewBinder clickListener;

    public ModelAdapter(Context context, BaseRecyclerViewModel viewModel) {
        this(context, null, viewModel);
    }

    public ModelAdapter(Context context, ViewHolderFactory<VH, ModelAdapter> factory, BaseRecyclerViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.factory = factory;
    }

    /**
     * Only holders created after this call get the click handler; holders built earlier keep
     * whatever they had.
     */
    public void setClickListener(ViewBinder clickListener) {
        this.clickListener = clickListener;
    }

    public final VH createHolder(ViewGroup parent, int viewType) {
        VH holder = buildHolder(parent, viewType);
        bindClickListener(holder);
        return holder;
    }

    private void bindClickListener(RecyclerView.ViewHolder holder) {
        if (clickListener == null) {
            return;
        }
        // The position is read at click time, so it follows any moves made after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.bind(holder, holder.getAdapterPosition());
            }
        });
    }

    /**
     * factory must be non-null here; the two-argument constructor leaves it null. The frame is
     * built from the adapter's context, not the parent's.
     */
    public VH buildHolder(ViewGroup parent, int viewType) {
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return factory.createViewHolder(this, layout, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindItem(VH holder, int position) {
        holder.bindPosition(position);
    }

    public void attachItem(VH holder) {
        // The base call runs before the holder's hook; detachItem keeps the same order.
        super.onViewAttachedToWindow(holder);
        holder.bindData(holder, holder.getAdapterPosition());
    }

    public void detachItem(VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.bindExtra(holder, holder.getAdapterPosition());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachItem((VH) holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachItem((VH) holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, position);
    }

    @Override
    public int getItemCount() {
        return viewModel.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewModel.getItemViewType(position);
    }

    public ViewHolderFactory<VH, ModelAdapter> getFactory() {
        return factory;
    }
}
