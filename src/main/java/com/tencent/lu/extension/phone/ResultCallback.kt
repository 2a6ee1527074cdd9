package com.tencent.lu.extension.phone

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a function in a volatile field and passes each result given to deliver straight to it, on
 * the caller's thread.
 */
class ResultCallback<T : Any>(
    callback: (T) -> Unit,
) {
    @Volatile
    private var callback: ((T) -> Unit)? = callback
    private val called = AtomicBoolean(false)

    fun deliver(result: T) {
        val cb = callback
        if (cb != null) {
            cb.invoke(result)
        }
    }
}
