package com.tencent.lu.extension.phone

/**
 * Where the phone client runs its work and delivers its results: the main thread or a worker.
 */
interface Dispatcher {

    fun isMainThread(): Boolean

    fun runOnMain(block: () -> Unit)

    fun runAsync(block: () -> Unit)
}
