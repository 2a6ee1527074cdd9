/*
 * Base for request transports bound to one LUCore: subclasses implement sendRequest, and
 * requestSuspend turns its callback into a suspending call. attach must run once before logDebug,
 * dispatchRequest or the retrying requestSuspend, since they dereference the core with !!. The
 * retrying path launches in the core's scope and repeats the suspending request until one attempt
 * succeeds.
 */
package com.tencent.lu.internal

import com.tencent.lu.LUCore
import com.tencent.lu.LuException
import com.tencent.lu.Logger
import com.tencent.lu.ProtocolType
import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

abstract class ProtoTransfer(val protoType: ProtocolType) {

    private var luCore: LUCore? = null

    fun attach(core: LUCore) {
        // A second attach throws, even when it passes the same core.
        if (luCore != null) throw IllegalStateException("you MUST create one instance of LUNetworkTransfer for each LUCore")
        luCore = core
        onAttached()
    }

    protected open fun onAttached() {}

    protected fun logDebug(tag: String, msg: String) {
        LoggerWrapper.getLogger(luCore!!.logger).log(Logger.LogLevel.DEBUG, tag = tag, message = msg, e = null)
    }

    protected abstract fun <T> sendRequest(
        actionType: ActionType,
        actionParams: T,
        timeoutMillis: Long,
        callback: ResultCallback<Result2<Any>>
    )

    protected open fun <T> dispatchRequest(
        actionType: ActionType,
        actionParams: T,
        timeoutMillis: Long,
        maxAttempts: Int,
        callback: ResultCallback<Result2<Any>>
    ) {
        luCore!!.scope.launch {
            // With maxAttempts 3, failures on attempts 0 and 1 are dropped and only the third
            // failure is delivered; 0 or less runs no attempt.
            repeat(maxAttempts) { attemptIndex ->
                try {
                    this@ProtoTransfer.requestSuspend(actionType, actionParams, timeoutMillis).run {
                        callback.deliver(Result2.success(this))
                    }
                    // stop retrying after the first successful attempt
                    return@launch
                } catch (exception: LuException) {
                    // Only LuException is retried; other exceptions escape the coroutine.
                    if (attemptIndex == maxAttempts - 1) {
                        callback.deliver(Result2.Failure(exception))
                    }
                }
            }
        }
    }

    suspend fun <T> requestSuspend(
        actionType: ActionType,
        actionParams: T,
        timeoutMillis: Long
    ): Any = suspendCoroutine { continuation ->
        sendRequest(actionType, actionParams, timeoutMillis, ResultCallback(ResumeCallback(continuation)))
    }

    /**
     * Suspends until dispatchRequest delivers a success or the last failure, then resumes with its
     * data or throws its error.
     */
    suspend fun <T> requestSuspend(
        actionType: ActionType,
        actionParams: T,
        timeoutMillis: Long,
        maxAttempts: Int
    ): Any = suspendCoroutine { continuation ->
        dispatchRequest(
            actionType,
            actionParams,
            timeoutMillis,
            maxAttempts,
            ResultCallback(CountedResumeCallback(continuation))
        )
    }
}
