/*
 * A React Native root view for one item. It starts a named component with the React instance
 * manager from IRnService and then takes every touch inside it, turning each ACTION_UP into a call
 * on its ActionUpListener. The started flag lets callers choose between starting the component and
 * updating its properties.
 */
package com.evrovan.rn.page.feeling.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.evrovan.rn.IRnService;
import com.tencent.raft.raftframework.RAFT;

public class ReactFeelingItemView extends ReactRootView {

    /**
     * Set by startRnComponent and never reset in this class.
     */
    private boolean started = false;
    private ActionUpListener touchListener;

    public ReactFeelingItemView(@NonNull Context context) {
        this(context, null);
    }

    public ReactFeelingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactFeelingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 启动rn component
     */
    public void startRnComponent(String moduleName, Bundle properties) {
        // The flag is set before the start call, so it is true even if startReactApplication
        // throws.
        started = true;
        IRnService rnService = RAFT.get(IRnService.class);
        startReactApplication(rnService.getReactInstanceManager(), moduleName, properties);
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP calls the listener, so a drag that ends inside the view counts as a tap.
        // Returning true keeps the rest of the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.actionUp();
            }
        }
        return true;
    }

    public void setTouchListener(ActionUpListener listener) {
        this.touchListener = listener;
    }

    /**
     * 拦截所有触摸事件，交给onTouchEvent处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because every event is intercepted here, the component's child views never receive
        // touches, and the whole item acts as one tap target.
        return true;
    }
}
