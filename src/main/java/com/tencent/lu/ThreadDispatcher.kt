/*
 * Posts blocks to main or worker threads and tells if on main.
 */
package com.tencent.lu

interface ThreadDispatcher {

    fun runOnMainThread(block: () -> Unit)

    fun runOnWorkerThread(block: () -> Unit)

    fun isMainThread(): Boolean

}
