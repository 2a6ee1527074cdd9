package com.evrovan.lifecycle.monitor

/**
 * front or background state change listener
 */
interface LifecycleListener {

    /**
     * Called once per switch into foreground; repeats are not delivered.
     */
    fun onForeground()

    fun onBackground()
}
