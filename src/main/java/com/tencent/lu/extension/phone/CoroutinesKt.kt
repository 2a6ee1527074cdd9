package com.tencent.lu.extension.phone

import com.tencent.lu.extension.phone.internal.LuCoroutineUtil
import com.tencent.lu.extension.phone.model.GatewayParam2
import com.tencent.lu.extension.phone.model.GatewayResult2
import com.tencent.lu.extension.phone.model.SecCheckParam2
import com.tencent.lu.extension.phone.model.SecCheckResult2
import com.tencent.lu.extension.phone.model.SmsCodeParam
import kotlinx.coroutines.withContext

/**
 * Hands block to LuCoroutineUtil with the host's scope, job and callback context; callback may be
 * null.
 */
internal fun <T> ScopeHost.collectInto(
    callback: ResultCallback<ApiResult<T>>?,
    block: suspend () -> T,
) {
    LuCoroutineUtil.runCoroutineSafely(
        scope(), getDispatcherProvider().callbackContext(), callback, job(), block
    )
}


/**
 * Each of these runs its request on the host's IO context rather than the caller's context.
 */
internal suspend fun ScopeHost.fetch(param: GatewayParam2): GatewayResult2 {
    return withContext(getDispatcherProvider().ioContext()) {
        getGateway().requestPhoneNum(param)
    }
}


internal suspend fun ScopeHost.send(param: SmsCodeParam) {
    withContext(getDispatcherProvider().ioContext()) {
        getHttp().requestSmsCode(param)
    }
}

internal suspend fun ScopeHost.query(param: SecCheckParam2): SecCheckResult2 {
    return withContext(getDispatcherProvider().ioContext()) {
        getHttp().secCheck(param)
    }
}
