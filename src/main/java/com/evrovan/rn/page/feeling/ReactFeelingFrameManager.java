/*
 * Exposes FeelingFrame to React Native as the native component RCTFeelingFrame. Each frame is
 * built on the current activity, registered for host lifecycle events and given the React context,
 * which it uses to emit events and to unregister itself. The frame's scrollPage event reaches
 * JavaScript as the bubbling onScroll prop.
 */
package com.evrovan.rn.page.feeling;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class ReactFeelingFrameManager extends SimpleViewManager<FeelingFrame>  {

    protected static final String REACT_CLASS = "RCTFeelingFrame";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected FeelingFrame createViewInstance(@NonNull ThemedReactContext reactContext) {
        FeelingFrame frame = new FeelingFrame(reactContext.getCurrentActivity());
        reactContext.addLifecycleEventListener(frame);
        frame.setReactContext(reactContext);
        return frame;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("scrollPage", MapBuilder.of("phasedRegistrationNames",
                MapBuilder.of("bubbled", "onScroll")));
        return map;
    }
}
