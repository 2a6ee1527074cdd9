/*
 * Suspending wrappers let a core object run its login, auth, user-info, phone, SMS, security-check
 * and account-binding work off the caller's dispatcher. Each wrapper switches to the executor's
 * work context and hands the call to the matching component from an unwrap accessor.
 * unwrapCoroutine links these suspend calls to callback users by running a block in the core's
 * scope and handing its result to the callback.
 */
package com.tencent.lu

import com.tencent.lu.api.GatewayParam
import com.tencent.lu.api.GatewayResult
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LUOAuthTokenInfo
import com.tencent.lu.api.LUPhoneInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.SecCheckParam
import com.tencent.lu.api.SecCheckResult
import com.tencent.lu.internal.runWithCallback
import kotlinx.coroutines.withContext

// Runs the suspending block in the core's scope and reports its outcome to the callback.
internal fun <T : Any> LUCore.unwrapCoroutine(
    result: ResultCallback<Result2<T>>?,
    block: suspend () -> T
) {
    // The block runs in the core's own scope, not the caller's, with the executor's dispatcher
    // passed as the main dispatcher; a null callback is passed through unchanged.
    unwrapScope().runWithCallback(
        mainDispatcher = unwrapExecutor().dispatcher(),
        callback = result,
        logger = unwrapLogger(),
        block = block
    )
}

internal suspend fun LUCore.login(preLoginData: LULoginInfo): LUUserInfo {
    // withContext suspends until the delegate finishes in the work context, then returns its value
    // or rethrows its exception to the caller.
    return withContext(unwrapExecutor().workContext()) {
        unwrapLogin().login(preLoginData)
    }
}

internal suspend fun LUCore.logout(tellServer: Boolean) {
    return withContext(unwrapExecutor().workContext()) {
        unwrapLogin().logout(tellServer)
    }
}

internal suspend fun LUCore.authenticate(localOnly: Boolean) {
    return withContext(unwrapExecutor().workContext()) {
        unwrapAuthClient().auth(localOnly)
    }
}

internal suspend fun LUCore.fetchOAuthToken(): LUOAuthTokenInfo {
    return withContext(unwrapExecutor().workContext()) {
        unwrapAuthClient().obtainOAuthToken()
    }
}

internal suspend fun LUCore.refreshToken() {
    return withContext(unwrapExecutor().workContext()) {
        unwrapAuthClient().refreshToken()
    }
}

internal suspend fun LUCore.getUserInfo(local: Boolean): LUUserInfo {
    return withContext(unwrapExecutor().workContext()) {
        unwrapUserInfoStore().getUserInfo(local)
    }
}

internal suspend fun LUCore.requestGateway(param: GatewayParam): GatewayResult {
    return withContext(unwrapExecutor().workContext()) {
        // The hold covers only the phone-number request: finally releases it whether
        // requestPhoneNum returns or throws. If holdMobileNetwork throws, the try is never entered
        // and no release runs.
        unwrapPhoneManager().holdMobileNetwork()
        try {
            unwrapPhoneManager().requestPhoneNum(param)
        } finally {
            unwrapPhoneManager().releaseMobileNetwork()
        }
    }
}

internal suspend fun LUCore.requestSmsCode(luPhoneInfo: LUPhoneInfo) {
    return withContext(unwrapExecutor().workContext()) {
        unwrapSmsCodeRequester().requestSmsCode(luPhoneInfo)
    }
}

internal suspend fun LUCore.performSecCheck(param: SecCheckParam): SecCheckResult {
    return withContext(unwrapExecutor().workContext()) {
        unwrapSecCheckRequester().checkSecurity(param)
    }
}

internal suspend fun LUCore.bindAccount(newAccount: LULoginInfo): LUBindInfo {
    return withContext(unwrapExecutor().workContext()) {
        unwrapBindManager().bind(newAccount)
    }
}

internal suspend fun LUCore.unbindAccount(bindInfo: LUBindInfo) {
    return withContext(unwrapExecutor().workContext()) {
        unwrapBindManager().unbind(bindInfo)
    }
}

internal suspend fun LUCore.getBindInfoList(): List<LUBindInfo> = withContext(unwrapExecutor().workContext()) {
    unwrapBindManager().getBindList()
}
