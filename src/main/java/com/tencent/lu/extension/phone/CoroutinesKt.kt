/*
 * Runs gateway, SMS and security-check calls as suspend extensions on a ScopeHost. collectInto
 * launches a block through runCoroutineSafely with the host's callback context and logger. fetch,
 * send and query each switch to the executor's IO context before calling the carrier gateway or
 * the SMS verifier, so callers may invoke them from any dispatcher.
 */
package com.tencent.lu.extension.phone

import com.tencent.lu.extension.phone.internal.runCoroutineSafely
import com.tencent.lu.extension.phone.model.GatewayParam
import com.tencent.lu.extension.phone.model.GatewayResult
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SecCheckResult
import com.tencent.lu.extension.phone.model.SmsCodeParam
import kotlinx.coroutines.withContext

/**
 * Runs block in the host's scope and delivers its outcome on the callback context; callback may
 * be null.
 */
internal fun <T : Any> ScopeHost.collectInto(
    callback: ResultCallback<ApiResult<T>>?,
    block: suspend () -> T,
) {
    scope.runCoroutineSafely(
        executor.callbackContext(), callback, logger, block
    )
}


internal suspend fun ScopeHost.fetch(param: GatewayParam): GatewayResult {
    return withContext(executor.ioContext()) {
        // The mobile network is held for the whole request and released in finally, so a thrown
        // error or cancellation still releases it.
        carrierGateway.holdMobileNetwork()
        try {
            carrierGateway.requestPhoneNum(param)
        } finally {
            carrierGateway.releaseMobileNetwork()
        }
    }
}


internal suspend fun ScopeHost.send(param: SmsCodeParam) {
    withContext(executor.ioContext()) {
        smsVerifier.requestSmsCode(param)
    }
}

internal suspend fun ScopeHost.query(param: SecCheckParam): SecCheckResult {
    return withContext(executor.ioContext()) {
        smsVerifier.secCheck(param)
    }
}
