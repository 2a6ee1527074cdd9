/*
 * ReactRootView that records whether loadModule has started a React application on it. The
 * application uses the React instance manager from the RN service obtained through RAFT.
 */
package com.evrovan.work.impl.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;
import com.evrovan.rn.IRnService;
import com.tencent.raft.raftframework.RAFT;

public class ReactItemView extends ReactRootView {

    private boolean started = false;

    public ReactItemView(Context context) {
        this(context, null);
    }

    public ReactItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadModule(String moduleName, Bundle bundle) {
        // Set before starting and never cleared, so isStarted stays true for the rest of the
        // view's life.
        started = true;
        startReactApplication(RAFT.get(IRnService.class).getReactInstanceManager(), moduleName, bundle);
    }

    public boolean isStarted() {
        return started;
    }
}
