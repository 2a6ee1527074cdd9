package com.tencent.lu.internal

import com.tencent.lu.Logger

/**
 * LoggingExceptionHandler reaches the wrapped Logger through this internal property.
 */
internal class LoggerWrapper(internal val logger: Logger)
