/*
 * Generic holder whose root is a ViewGroup that receives an inflated layout at construction.
 * Subclasses bind typed data through bind and may override the payload and lifecycle hooks, which
 * do nothing by default.
 */
package com.evrovan.page.view.recyclerview.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.adapter.MultiTypeAdapter;

public abstract class ViewGroupHolder<T> extends RecyclerView.ViewHolder {
    protected ViewGroup parent;
    protected MultiTypeAdapter adapter;

    public ViewGroupHolder(MultiTypeAdapter adapter, ViewGroup parent, int layoutResId) {
        super(parent);
        this.parent = parent;
        this.adapter = adapter;
        // Called from the constructor, so an overriding inflateLayout runs before the subclass's
        // own field initializers.
        inflateLayout(parent, layoutResId);
    }

    protected void inflateLayout(ViewGroup parent, int layoutResId) {
        LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, true);
    }

    public abstract void bind(T data, int position);
    public void bindPayload(T data, int position, String tag){}

    public void onRecycled(RecyclerView.ViewHolder holder) {}
    public void onAttachedToWindow(RecyclerView.ViewHolder holder, int position) {}
    public void onDetachedFromWindow(RecyclerView.ViewHolder holder, int position) {}
}
