package com.evrovan.account

import com.tencent.lu.ConfigException
import com.tencent.lu.LUCore
import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.extension.phone.ScopeHost

class ILUServiceImpl : ILUService {

    @Volatile
    override var luCore: LUCore? = null
        private set

    @Volatile
    override var phoneClient: ScopeHost? = null
        private set

    override fun register(luCore: LUCore) {
        this.luCore = luCore
    }

    override fun register(phoneClient: ScopeHost) {
        this.phoneClient = phoneClient
    }

    override fun login(info: LULoginInfo, callback: ResultCallback<Result2<LUUserInfo>>?) {
        val core = luCore
        if (core == null) {
            callback?.deliver(Result2.failure(ConfigException("no LUCore registered")))
        } else {
            core.login(info, callback)
        }
    }
}
