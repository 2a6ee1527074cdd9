/*
 * A one-method callback that is handed a ResultInfo.
 */
package com.evrovan.qmethod.pandoraex.config;

/**
 * 结果回调
 */
public interface ResultCallback {
    void onResult(ResultInfo result);
}
