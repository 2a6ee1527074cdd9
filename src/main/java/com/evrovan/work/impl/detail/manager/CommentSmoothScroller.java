package com.evrovan.work.impl.detail.manager;

import android.content.Context;

import androidx.recyclerview.widget.n;

public class CommentSmoothScroller extends n {
    public CommentSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Returns -1 unconditionally, whatever the scroll target or direction.
     */
    @Override
    protected int i() {
        return -1;
    }
}
