/*
 * Turns each kind of login info into a LoginRequest, sends it through the core's retrying request
 * path, and on success stores the returned session as the current account and the returned profile
 * as the open user info. login drives this flow and relies on buildLoginRequest for the protocol
 * message. logout reverses it by clearing the same account manager and user info store, then
 * optionally sends a logout request built from the account it captured before clearing.
 */
package com.tencent.lu.internal.login

import android.content.Context
import com.tencent.lu.Logger
import com.tencent.lu.LUCore
import com.tencent.lu.api.LUAnonymousLoginInfo
import com.tencent.lu.api.LUGatewayLoginInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LUOAuthLoginInfo
import com.tencent.lu.api.LUPhoneLoginInfo
import com.tencent.lu.api.LUQQLoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.LUWxLoginInfo
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.DeviceUtils
import com.tencent.lu.internal.LoggerWrapper
import com.tencent.lu.internal.LuTypeConverter
import com.tencent.lu.internal.RaftConfigHolder
import com.tencent.lu.internal.account.AccountInfo
import com.tencent.lu.internal.protocol.AuthType
import com.tencent.lu.internal.protocol.ClientInfo
import com.tencent.lu.internal.protocol.DeviceIDType
import com.tencent.lu.internal.protocol.LoginReply
import com.tencent.lu.internal.protocol.LoginRequest
import com.tencent.lu.internal.protocol.LogoutReply
import com.tencent.lu.internal.protocol.LogoutRequest
import com.tencent.lu.internal.protocol.Platform
import com.tencent.raft.measure.RAFTMeasure
import okio.ByteString
import java.util.HashMap

/**
 * Holds the core, which supplies the app id, the transport and both stores, and the Android
 * context used for device id lookups and measurement reports.
 */
class LULogin(private val luCore: LUCore, private val context: Context) {

    companion object {
        const val TAG = "LUSDK_LULogin"
    }

    /**
     * If sendRequestWithRetry throws, nothing below runs, so the stored account and user info
     * change only after a reply has arrived.
     */
    internal suspend fun login(loginInfo: LULoginInfo): LUUserInfo {
        LoggerWrapper.getLogger(luCore.logger).log(Logger.LogLevel.DEBUG, TAG, "login: $loginInfo", null)
        val pbLoginRequest = buildLoginRequest(loginInfo)
        val pbLoginReply = luCore.sendRequestWithRetry(
            actionType = ActionType.Login,
            message = pbLoginRequest,
            protoAdapter = LoginReply.ADAPTER,
            clazz = LoginReply::class.java
        )
        // The session key arrives as a protobuf ByteString and is stored as a byte array, which
        // logout later wraps back into a ByteString; the login type comes from the caller's info,
        // not from the reply.
        luCore.accountManager.setAccount(
            AccountInfo(
                appId = luCore.appId,
                type = loginInfo.loginType,
                userId = pbLoginReply.lu_uid,
                sessionKey = pbLoginReply.lu_session_key.toByteArray(),
                validTime = pbLoginReply.valid_time,
                refreshKey = pbLoginReply.lu_refresh_key
            )
        )
        RAFTMeasure.reportDistribution(
            context,
            RaftConfigHolder.getConfig(),
            "login_type",
            loginInfo.loginType.name
        )
        // The reply's user_info and bussiness_data may be absent, so nick, head, the new-user flag
        // and business data can each be null.
        val userinfo = LUUserInfo(
            pbLoginReply.lu_uid,
            loginInfo.loginType,
            pbLoginReply.user_info?.nick,
            pbLoginReply.user_info?.head,
            pbLoginReply.user_info?.is_new_user,
            pbLoginReply.bussiness_data?.toByteArray()
        )
        // The caller receives the value returned by the store's update rather than the userinfo
        // object built above.
        return luCore.userInfoStore.updateOpenUserInfo(userinfo)
    }

    internal fun buildLoginRequest(loginInfo: LULoginInfo): LoginRequest {
        // The same device id fills two positions of ClientInfo, paired with the UUID id type.
        val clientInfo =
            ClientInfo("1.3.4", DeviceUtils.getDeviceModel(), Platform.ANDROID, DeviceUtils.getDeviceId(context), DeviceIDType.DEVICE_ID_TYPE_UUID, DeviceUtils.getDeviceId(context))
        val pbLoginType = LuTypeConverter.toLoginType(loginInfo.loginType)
        // Starts empty, and only the gateway branch adds an entry, so every other login type sends
        // an empty map.
        val bizExtInfo = HashMap<String, String>()
        // The when is used as an expression, so it must cover every LULoginInfo subtype; the QQ,
        // WeChat and generic OAuth branches build identical requests from code and appId, and
        // every branch except gateway uses AuthType.OAUTH with a null seventh argument.
        val pbLoginRequest = when (loginInfo) {
            is LUQQLoginInfo -> {
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    loginInfo.code,
                    clientInfo,
                    bizExtInfo,
                    loginInfo.appId,
                    null,
                    AuthType.OAUTH
                )
            }
            is LUWxLoginInfo -> {
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    loginInfo.code,
                    clientInfo,
                    bizExtInfo,
                    loginInfo.appId,
                    null,
                    AuthType.OAUTH
                )
            }
            is LUOAuthLoginInfo -> {
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    loginInfo.code,
                    clientInfo,
                    bizExtInfo,
                    loginInfo.appId,
                    null,
                    AuthType.OAUTH
                )
            }
            is LUPhoneLoginInfo -> {
                // Phone login puts verifyCode in the code slot and phoneNumber in the slot that
                // the OAuth branches fill with appId.
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    loginInfo.verifyCode,
                    clientInfo,
                    bizExtInfo,
                    loginInfo.phoneNumber,
                    null,
                    AuthType.OAUTH
                )
            }
            is LUAnonymousLoginInfo -> {
                // Anonymous login sends no code and no third-party id (proto3's empty strings).
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    "",
                    clientInfo,
                    bizExtInfo,
                    "",
                    null,
                    AuthType.OAUTH
                )
            }
            is LUGatewayLoginInfo -> {
                // A null or empty device id from the caller falls back to the locally derived
                // device id.
                bizExtInfo["device_id"] = if (loginInfo.deviceId.isNullOrEmpty()) DeviceUtils.getDeviceId(context) else loginInfo.deviceId
                // Sends the token as the code and a missing userId as an empty string, fills the
                // phone number slot that other branches leave null, and switches the auth type to
                // PH_GW.
                LoginRequest(
                    AppIdParser.parse(luCore.appId),
                    pbLoginType,
                    loginInfo.token,
                    clientInfo,
                    bizExtInfo,
                    loginInfo.userId ?: "",
                    loginInfo.phoneNumber,
                    AuthType.PH_GW
                )
            }
        }
        return pbLoginRequest
    }

    // 用于登出账户
    suspend fun logout(tellServer: Boolean) {
        LoggerWrapper.getLogger(luCore.logger).log(Logger.LogLevel.DEBUG, TAG, "logout, tellServer:$tellServer", null)

        // Captured before clearing because the logout request needs its app id, user id and
        // session key.
        val accountInfo = luCore.accountManager.getAccount()

        //先清空，再反向通知服务器
        luCore.accountManager.clearAccount()
        // Local state is already gone whether the server call below is skipped or fails, so the
        // user is logged out locally either way.
        luCore.userInfoStore.clearUserInfo()

        // With tellServer false, or with no stored account, logout stays local and sends nothing.
        if (tellServer && accountInfo != null) {
            // The stored byte array is spread into a ByteString to match the protobuf field type.
            val pbLogoutRequest = LogoutRequest(
                AppIdParser.parse(accountInfo.appId),
                accountInfo.userId,
                ByteString.of(*accountInfo.sessionKey)
            )
            val pbLogoutReply = luCore.sendRequestWithRetry(
                actionType = ActionType.Logout,
                message = pbLogoutRequest,
                protoAdapter = LogoutReply.ADAPTER,
                clazz = LogoutReply::class.java
            )
        }
    }
}
