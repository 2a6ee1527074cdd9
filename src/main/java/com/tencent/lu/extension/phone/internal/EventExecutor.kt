package com.tencent.lu.extension.phone.internal

import com.tencent.lu.extension.phone.Dispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Coroutine dispatchers over the client's [Dispatcher]: requests run on its workers, results are
 * delivered on the main thread (inline when already there).
 */
internal class EventExecutor(private val delegate: Dispatcher) {

    val dispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            delegate.runAsync { block.run() }
        }
    }

    private val mainDispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) {
            if (delegate.isMainThread()) block.run() else delegate.runOnMain { block.run() }
        }
    }

    fun callbackContext(): CoroutineDispatcher = mainDispatcher

    fun ioContext(): CoroutineContext = dispatcher
}
