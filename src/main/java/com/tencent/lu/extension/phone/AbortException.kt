/*
 * Marks an aborted operation as a LuException with fixed code -4.
 */
package com.tencent.lu.extension.phone

internal class AbortException(
    msg: String,
    cause: Throwable?,
) : LuException(
    code = -4,
    errorInfo = msg,
    cause = cause,
    hideStackTrace = false,
    extra = null,
) {
}
