@file:JvmName("AsyncRunner")

package com.tencent.lu.internal

import com.tencent.lu.DestroyedException
import com.tencent.lu.InvalidParamException
import com.tencent.lu.LuException
import com.tencent.lu.Logger
import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher

/**
 * asynchronously run a suspending function and pack the result into the [callback]
 * @receiver the scope to launch the function in
 * @param block the function should be run asynchronously
 * @param callback the callback object to receive the packed result
 */
internal fun <T : Any> CoroutineScope.runWithCallback(
    mainDispatcher: CoroutineDispatcher,
    callback: ResultCallback<Result2<T>>?,
    logger: LoggerWrapper?,
    block: suspend () -> T,
) {
    // Errors raised by launch itself are logged as a warning, not thrown; the callback is then
    // never delivered.
    try {
        val job = launch(mainDispatcher) {
            try {
                // Exceptions other than LuException and cancellation are not caught here and
                // propagate to the scope.
                val data = block()
                callback?.deliver(Result2.success(data))
            } catch (e: LuException) {
                callback?.deliver(Result2.failure(e))
            } catch (e: CancellationException) {
                // Cancellation while block runs is reported as DestroyedException rather than
                // rethrown.
                callback?.deliver(Result2.failure(DestroyedException(e)))
            }
        }
        // the scope was already cancelled, so report the destroyed state instead
        if (job.isCancelled) {
            launch(mainDispatcher + NonCancellable) { callback?.deliver(Result2.failure(DestroyedException())) }
        }
    } catch (e: Throwable) {
        logger?.let {
            LoggerWrapper.getLogger(it).log(
                Logger.LogLevel.WARNING, tag = "CoroutineScope",
                message = "fatal coroutine error occur :$mainDispatcher", e = InvalidParamException("LUUtil#unwrapCoroutine ", e)
            )
        }
    }
}
