package com.evrovan.account

import com.tencent.lu.LUCore
import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.extension.phone.ScopeHost

/**
 * The login SDK's clients, reached through RAFT: LUTask builds them at boot and registers them
 * here; the login screens take them from here.
 */
interface ILUService {

    /** The core client (login, session, binds, user info); null until registered. */
    val luCore: LUCore?

    /** The phone client (security check, SMS code, carrier gateway); null until registered. */
    val phoneClient: ScopeHost?

    fun register(luCore: LUCore)

    fun register(phoneClient: ScopeHost)

    /** Logs in through the core client; fails with a ConfigException while none is registered. */
    fun login(info: LULoginInfo, callback: ResultCallback<Result2<LUUserInfo>>?)
}
