/*
 * Base factory whose two createViewHolder overloads both return null; ModelAdapter calls the
 * ViewGroup overload, so a subclass must override it to supply holders.
 */
package com.evrovan.page.view.recyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.holder.BaseViewHolder;

public abstract class ViewHolderFactory<VH extends BaseViewHolder, T extends RecyclerView.Adapter> {
    public VH createViewHolder(T adapter, ViewGroup parentView, int type) {
        return null;
    }

    public VH createViewHolder(T adapter, Context context, int type) {
        return null;
    }
}
