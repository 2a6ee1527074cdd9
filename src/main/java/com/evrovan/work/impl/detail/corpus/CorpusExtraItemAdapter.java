/*
 * Wraps another adapter and adds one footer row after its items when the footer is switched on and
 * the wrapped adapter has at least one item.
 */
package com.evrovan.work.impl.detail.corpus;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.page.view.recyclerview.adapter.FooterAdapter;

public class CorpusExtraItemAdapter extends FooterAdapter {

    private boolean hasFooter;

    public CorpusExtraItemAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter) {
        super(wrappedAdapter);
    }

    /**
     * 设置是否需要底部局域
     * @param hasFooter
     */
    public void setHasFooter(boolean hasFooter) {
        // Only the stored flag changes; nothing here notifies the adapter, so the new value shows
        // up when counts and types are next queried.
        this.hasFooter = hasFooter;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position) && hasFooter) {
            return TYPE_FOOTER;
        }
        int type = getWrappedViewType(position);
        // The wrapped adapter may not use TYPE_FOOTER as a type, because that value is reserved
        // for the footer row.
        if (type == TYPE_FOOTER) {
            throw new IllegalArgumentException("Item type cannot equal " + TYPE_FOOTER);
        }
        return type;
    }

    @Override
    public int getItemCount() {
        int count = getWrappedCount();
        // For example, 3 wrapped items with the footer on give 4 rows; 0 wrapped items give 0 rows
        // whatever the flag.
        if (count > 0) {
            if (hasFooter) {
                count += 1;
            }
        } else {
            count = 0;
        }
        return count;
    }
}
