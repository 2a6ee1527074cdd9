/*
 * Wraps a lambda so results reach it through deliver; deliver does nothing when the held callback
 * is null.
 */
package com.tencent.lu

import java.util.concurrent.atomic.AtomicBoolean

class ResultCallback<T : Any>(callback: (T) -> Unit) {

    @Volatile
    private var callback: ((T) -> Unit)? = callback

    private val called: AtomicBoolean = AtomicBoolean(false)

    fun deliver(result: T) {
        callback?.invoke(result)
    }

}
