package com.tencent.lu.extension.phone.internal

import com.tencent.lu.extension.phone.Logger
import com.tencent.lu.extension.phone.LuException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The phone client's coroutine exception handler: an LuException that escapes a coroutine is
 * logged as a warning; any other failure is logged as an error and handed to the thread's
 * uncaught-exception handler.
 */
internal class LoggerContext(private val logs: LuLogs) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is LuException) {
            logs.delegate.log(Logger.LogLevel.WARNING, "LUPhoneSDK_Coroutine", "lu logic error inside coroutine", exception)
        } else {
            logs.delegate.log(Logger.LogLevel.ERROR, "LUPhoneSDK_Coroutine", "fatal error inside coroutine", exception)
            val thread = Thread.currentThread()
            (thread.uncaughtExceptionHandler ?: Thread.getDefaultUncaughtExceptionHandler())
                ?.uncaughtException(thread, exception)
        }
    }
}
