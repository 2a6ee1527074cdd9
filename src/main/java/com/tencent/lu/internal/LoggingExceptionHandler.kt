/*
 * Handles exceptions from coroutines whose context carries this element, logging them through the
 * wrapped Logger. LuException is logged as a WARNING and goes no further; any other Throwable is
 * logged as an ERROR and then forwarded to an uncaught-exception handler.
 */
package com.tencent.lu.internal

import com.tencent.lu.LuException
import com.tencent.lu.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName

internal class LoggingExceptionHandler(private val logger: LoggerWrapper) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {


    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is LuException) {
            logger.logger.log(
                Logger.LogLevel.WARNING,
                "LUCoroutineExceptionHandler",
                "lu logic error inside coroutine:" + context[CoroutineName],
                Throwable(
                    "BacktraceRecorder",
                    exception
                )
            )
        } else {
            logger.logger.log(
                Logger.LogLevel.ERROR,
                "LUCoroutineExceptionHandler",
                "fatal error inside coroutine:" + context[CoroutineName],
                Throwable(
                    "BacktraceRecorder",
                    exception
                )
            )
            // Forward fatal errors to the thread's handler, or the default one
            val currentThread = Thread.currentThread()
            // Uses the default handler only when the thread's own is null; if both are null,
            // nothing is forwarded after logging.
            val handler = currentThread.uncaughtExceptionHandler
                ?: Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(
                Thread.currentThread(),
                exception
            )
        }
    }

}
