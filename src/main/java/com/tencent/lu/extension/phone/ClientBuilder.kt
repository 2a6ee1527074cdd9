/*
 * Collects client settings through chained setters that return the builder, then turns them into
 * ScopeHost.InitializeArguments. Context and appId come from the constructor, and domain and
 * networkTransfer must be set before build is called.
 */
package com.tencent.lu.extension.phone

import android.content.Context
import com.tencent.lu.extension.phone.network.NetworkTransfer

class ClientBuilder(_appContext: Context, _appId: Int) {

    private val context: Context = _appContext

    private val appId: Int = _appId

    private var domain: String? = null

    private var networkTransfer: NetworkTransfer? = null

    private var strategy: Dispatcher? = null

    private var logger: Logger? = null

    private var deviceId: Pair<Int, String>? = null

    fun setNetworkTransfer(networkTransfer: NetworkTransfer): ClientBuilder {
        this.networkTransfer = networkTransfer
        return this
    }

    fun setDomain(domain: String): ClientBuilder {
        this.domain = domain
        return this
    }

    /**
     * Throws IllegalArgumentException if domain or networkTransfer is missing. A null logger falls
     * back to AndroidLogger and a null strategy to MainDispatcher, while deviceId is passed on as
     * it is and may be null.
     */
    fun build(): ScopeHost.InitializeArguments {
        val domain = this.domain ?: throw IllegalArgumentException("domain must be set")
        val networkTransfer = this.networkTransfer ?: throw IllegalArgumentException("networkTransfer must be set")
        val logger = this.logger ?: AndroidLogger(context)
        val strategy = this.strategy ?: MainDispatcher()
        return ScopeHost.InitializeArguments(context, appId, domain, networkTransfer, logger, strategy, deviceId)
    }

}
