package com.evrovan.lifecycle

/**
 * 前后台状态监听
 *
 */
interface ForegroundListener {
    /**
     * 前后台变化通知
     *
     * @param isForeground 当前SDK是否在前台。
     */
    fun onForegroundChanged(isForeground: Boolean)
}
