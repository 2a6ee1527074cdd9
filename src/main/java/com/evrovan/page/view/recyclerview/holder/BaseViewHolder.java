/*
 * Generic RecyclerView holder that keeps the adapter, its root view, a view model and the view
 * type for subclasses. At construction it either inflates a layout into the root view or, when the
 * layout id is 0, hands the view to setupView for manual setup. Subclasses must supply
 * bindPosition, while bindData and bindExtra are empty hooks they may override.
 */
package com.evrovan.page.view.recyclerview.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.BaseViewModel;
import com.evrovan.page.view.recyclerview.adapter.ModelAdapter;

public abstract class BaseViewHolder<T extends View, VM extends BaseViewModel> extends RecyclerView.ViewHolder {
    protected T view;
    protected ModelAdapter adapter;
    protected VM viewModel;
    protected int viewType;

    public BaseViewHolder(ModelAdapter adapter, T view, VM viewModel, int layoutId, int viewType) {
        super(view);
        this.view = view;
        this.adapter = adapter;
        this.viewModel = viewModel;
        this.viewType = viewType;
        // This runs inside the super constructor, so a subclass override of inflateLayout or
        // setupView sees the subclass's own fields before their initializers have run.
        if (layoutId != 0) {
            inflateLayout(view, layoutId);
        } else {
            setupView(view);
        }
    }

    //把layoutId对应的布局填充进容器
    protected void inflateLayout(T container, int layoutId) {
        // The cast means a non-zero layoutId requires T to be a ViewGroup, otherwise a
        // ClassCastException is thrown; inflating with attach set to true adds the layout as a
        // child of the container.
        ViewGroup group = (ViewGroup) container;
        LayoutInflater.from(container.getContext()).inflate(layoutId, group, true);
    }

    //layoutId为0时调用，可在这里手动初始化holder的View
    protected void setupView(T view) {
    }

    public void bindData(RecyclerView.ViewHolder holder, int position) {
    }

    public abstract void bindPosition(int position);

    public void bindExtra(RecyclerView.ViewHolder holder, int position) {
    }

}
