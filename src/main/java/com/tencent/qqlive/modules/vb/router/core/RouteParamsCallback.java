/*
 * Declares one callback that is handed a map of router parameters.
 */
package com.tencent.qqlive.modules.vb.router.core;

import java.util.HashMap;

/**
 * 跳转参数回调
 */
public interface RouteParamsCallback {
    void onParams(HashMap<String, Object> params);
}
