/*
 * Sends the account's auth, OAuth-info and token-refresh requests, taking app id, user id and keys
 * from the AccountInfo held by the core's account manager. auth and obtainOAuthToken go through
 * the retrying send, while refreshToken sends once. When auth gets a ServiceException with code
 * -10001, it runs a refresh, which replaces the stored account with new session and refresh keys.
 * obtainToken builds its result locally and sends nothing. Every method except obtainToken throws
 * ParamException when no account is stored.
 */
package com.tencent.lu.internal.auth

import okio.ByteString
import com.tencent.lu.LUCore
import com.tencent.lu.ParamException
import com.tencent.lu.ServiceException
import com.tencent.lu.TimeoutException
import com.tencent.lu.api.LUOAuthTokenInfo
import com.tencent.lu.api.LUTokenInfo
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.LuTypeConverter
import com.tencent.lu.internal.account.AccountInfo
import com.tencent.lu.internal.protocol.AuthReply
import com.tencent.lu.internal.protocol.AuthRequest
import com.tencent.lu.internal.protocol.GetOauthInfoReply
import com.tencent.lu.internal.protocol.GetOauthInfoRequest
import com.tencent.lu.internal.protocol.RefreshReply
import com.tencent.lu.internal.protocol.RefreshRequest

internal class AuthClient(
    private val core: LUCore
) {

    /**
     * Always requires a stored account. When localOnly is true, only that check runs and no
     * request is sent.
     */
    suspend fun auth(localOnly: Boolean) {
        val myAccountInfo = core.accountManager.getAccount()
        core.logger.d(TAG, "auth, last account:$myAccountInfo")
        if (myAccountInfo == null) {
            throw ParamException("auth local none account data")
        }

        if (localOnly) {
            return
        }

        // The reply is not read, so success here only means that no exception escaped.
        try {
            core.sendRequestWithRetry(
                actionType = ActionType.Auth,
                message = AuthRequest(
                    AppIdParser.parse(myAccountInfo.appId),
                    myAccountInfo.userId,
                    ByteString.of(*myAccountInfo.sessionKey)
                ),
                protoAdapter = AuthReply.ADAPTER,
                clazz = AuthReply::class.java
            )
        } catch (e: ServiceException) {
            // For this code a refresh runs, and auth is not sent again afterwards. Any other
            // ServiceException goes on to the caller.
            if (e.code == -10001) { // token expired
                core.logger.w(TAG, "auth, token expired but refresh now")
                core.authClient.refreshToken()
            } else {
                throw e
            }
        }
    }

    /**
     * Reads only local state. It returns the stored session key as the token together with the
     * core's app id, or null when no account is stored.
     */
    fun obtainToken(): LUTokenInfo? {
        val myAccountInfo = core.accountManager.getAccount()
        core.logger.d(TAG, "obtainToken, last account:$myAccountInfo")

        return if (myAccountInfo != null) {
            LUTokenInfo(
                appId = core.appId,
                uid = myAccountInfo.userId,
                token = myAccountInfo.sessionKey
            )
        } else {
            null
        }
    }

    suspend fun obtainOAuthToken(): LUOAuthTokenInfo {
        val myAccountInfo = core.accountManager.getAccount()
        core.logger.d(TAG, "obtainOAuthToken, last account:$myAccountInfo")

        if (myAccountInfo == null) {
            throw ParamException("obtainOAuthToken none last account")
        }

        val getOauthInfoReply = core.sendRequestWithRetry(
            actionType = ActionType.GetOauthInfo,
            message = GetOauthInfoRequest(
                AppIdParser.parse(myAccountInfo.appId),
                myAccountInfo.userId,
                ByteString.of(*myAccountInfo.sessionKey)
            ),
            protoAdapter = GetOauthInfoReply.ADAPTER,
            clazz = GetOauthInfoReply::class.java
        )

        // When the reply has no OAuth info, the result holds only the stored login type, and its
        // other fields take LUOAuthTokenInfo's defaults.
        return if (getOauthInfoReply.oauth_info != null) {
            LUOAuthTokenInfo(
                type = LuTypeConverter.toLULoginType(getOauthInfoReply.oauth_info.type),
                openId = getOauthInfoReply.oauth_info.openid,
                accessToken = getOauthInfoReply.oauth_info.access_token,
                expireTime = getOauthInfoReply.oauth_info.expire_time
            )
        } else {
            LUOAuthTokenInfo(
                type = myAccountInfo.type
            )
        }
    }

    suspend fun refreshToken() {
        val myAccountInfo = core.accountManager.getAccount()
        core.logger.d(TAG, "refreshToken, last account:$myAccountInfo")

        if (myAccountInfo == null) {
            throw ParamException("auth local none account data")
        }

        // Uses sendRequest without the retry wrapper the other calls use. Only the app id and the
        // refresh key are sent, not the user id or session key.
        val refreshReply = core.sendRequest(
            actionType = ActionType.Refresh,
            message = RefreshRequest(
                AppIdParser.parse(myAccountInfo.appId),
                myAccountInfo.refreshKey
            ),
            protoAdapter = RefreshReply.ADAPTER,
            clazz = RefreshReply::class.java
        )

        // The new account keeps type, user id and validTime from the old one, takes its app id
        // from core.appId, and stores the reply's refresh key as given.
        if (refreshReply.lu_session_key != null) {
            core.accountManager.setAccount(
                AccountInfo(
                    appId = core.appId,
                    type = myAccountInfo.type,
                    userId = myAccountInfo.userId,
                    sessionKey = refreshReply.lu_session_key.toByteArray(),
                    validTime = myAccountInfo.validTime,
                    refreshKey = refreshReply.lu_refresh_key
                )
            )
        } else {
            // A reply without a session key is reported as a TimeoutException, and the stored
            // account stays unchanged.
            throw TimeoutException("RefreshRequest lu_session_key is null")
        }
    }

    companion object {
        private const val TAG = "LUSDK_Auth"
    }
}
