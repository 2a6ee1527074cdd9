/*
 * Collects settings for a Lu instance and turns them into LUCore.InitializeArguments. The setters
 * return the builder so calls can be chained. build() then requires a transfer and fills in
 * defaults for the logger and thread dispatcher. Only the application context is kept, not the
 * Context passed in.
 */
package com.tencent.lu

import android.content.Context
import com.tencent.lu.internal.ProtoTransfer

class LuBuilder(
    _appContext: Context,
    _appId: String
) {
    private val appContext: Context = _appContext.applicationContext
    private var appId: String = _appId
    /**
     * Request timeout in milliseconds; 60000 is 60 seconds, and no setter here changes it.
     */
    private var timeoutMillis: Int = 60000
    private var transfer: ProtoTransfer? = null
    private var logger: Logger? = null
    private var threadDispatcher: ThreadDispatcher? = null

    /**
     * 设置网络传输
     */
    fun setNetworkTransfer(networkTransfer: ProtoTransfer): LuBuilder {
        transfer = networkTransfer
        return this
    }

    /**
     * 设置日志打印方法
     */
    fun setLogger(loggerDelegate: Logger): LuBuilder {
        logger = loggerDelegate
        return this
    }

    fun build(): LUCore.InitializeArguments {
        // A transfer has no default, so a missing one fails at once with ConfigException (code
        // -3).
        if (transfer == null) {
            throw ConfigException("networkTransfer must be set")
        }
        val networkTransfer = transfer!!
        val logDelegate = logger ?: LogcatLogger(appContext)
        val executorDelegate = threadDispatcher ?: LuThreadDispatcher()
        return LUCore.InitializeArguments(appContext, appId, timeoutMillis, networkTransfer, logDelegate, executorDelegate)
    }
}
