/*
 * A list of share tiles that configures itself from ShareDialogParams; ShareDialog finds it in its
 * layout and calls bind.
 */
package com.evrovan.share.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SharePanel extends RecyclerView {
    public SharePanel(Context context) {
        this(context, null);
    }

    public SharePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call installs a fresh adapter, replacing any earlier one. params must be non-null, and
     * its item list must be non-null too because the adapter calls size on it, which requires
     * setChannels to have been called on the builder.
     */
    public void bind(Context context, ShareDialogParams params) {
        if (params.getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            setLayoutManager(params.getLayoutManager());
        }
        ShareAdapter adapter = new ShareAdapter();
        adapter.setData(context, params.getItems());
        adapter.setListener(params.getShareBean());
        setAdapter(adapter);
    }
}
