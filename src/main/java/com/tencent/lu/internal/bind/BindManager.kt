/*
 * Wraps three account-binding server calls for the current user: bind, unbind and fetching the
 * bind list. Each method takes the account from luCore.accountManager and parses its appId. It
 * sends a request carrying app id, user id and session key through luCore.sendRequestWithRetry.
 * Replies are mapped into LUBindInfo values, and the only state held is the luCore reference.
 */
package com.tencent.lu.internal.bind

import com.tencent.lu.LUCore
import com.tencent.lu.ServiceException
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.LuTypeConverter
import com.tencent.lu.internal.protocol.BindReply
import com.tencent.lu.internal.protocol.BindRequest
import com.tencent.lu.internal.protocol.Err
import com.tencent.lu.internal.protocol.GetBindListReply
import com.tencent.lu.internal.protocol.GetBindListRequest
import com.tencent.lu.internal.protocol.UnBindReply
import com.tencent.lu.internal.protocol.UnBindRequest
import java.util.Collections

/**
 * 绑定管理器
 */
class BindManager(private val luCore: LUCore) {
    
    /**
     * 绑定账号
     * @param loginInfo 要绑定的登录信息
     * @return 绑定信息
     */
    suspend fun bind(loginInfo: LULoginInfo): LUBindInfo {
        // The current account supplies the appId, userId and sessionKey that every bind request
        // must carry.
        val userInfo = luCore.accountManager.requireAccount()
        
        // 构建登录请求
        val loginRequest = luCore.login.buildLoginRequest(loginInfo)

        val appId = AppIdParser.parse(userInfo.appId)

        // Session key bytes are spread into an okio ByteString; argument order must match the
        // BindRequest constructor.
        val request = BindRequest(
            appId,
            userInfo.userId,
            okio.ByteString.of(*userInfo.sessionKey),
            loginRequest
        )
        
        val reply: BindReply = luCore.sendRequestWithRetry(
            ActionType.Bind,
            request,
            BindReply.ADAPTER,
            BindReply::class.java
        )
        
        val bindInfo = reply.bind_info
        // A success code alone is not enough: a missing bind_info also fails, and both cases
        // report the server ret code.
        if (reply.ret != Err.Succ.value || bindInfo == null) {
            throw ServiceException(reply.ret, "bind error")
        }
        
        // The protocol login type is converted to the public LULoginType; the other fields are
        // copied across as received.
        return LUBindInfo(
            bindInfo.account_id,
            LuTypeConverter.toLULoginType(bindInfo.type),
            bindInfo.open_appid,
            bindInfo.bind_time,
            bindInfo.nick
        )
    }
    
    /**
     * 解绑账号
     * @param bindInfo 要解绑的绑定信息
     */
    suspend fun unbind(bindInfo: LUBindInfo) {
        val userInfo = luCore.accountManager.requireAccount()

        val appId = AppIdParser.parse(userInfo.appId)

        // The binding to remove is identified by accountId plus the login type, converted back to
        // the protocol type.
        val request = UnBindRequest(
            appId,
            userInfo.userId,
            okio.ByteString.of(*userInfo.sessionKey),
            bindInfo.accountId,
            LuTypeConverter.toLoginType(bindInfo.loginType)
        )
        
        val reply: UnBindReply = luCore.sendRequestWithRetry(
            ActionType.UnBind,
            request,
            UnBindReply.ADAPTER,
            UnBindReply::class.java
        )
        
        // Only the ret code is checked, since nothing else from this reply is used.
        if (reply.ret != Err.Succ.value) {
            throw ServiceException(reply.ret, "unbind error")
        }
    }
    
    /**
     * 获取绑定列表
     * @return 绑定信息列表
     */
    suspend fun getBindList(): List<LUBindInfo> {
        val userInfo = luCore.accountManager.requireAccount()

        val appId = AppIdParser.parse(userInfo.appId)

        val request = GetBindListRequest(
            appId,
            userInfo.userId,
            okio.ByteString.of(*userInfo.sessionKey)
        )
        
        val reply: GetBindListReply = luCore.sendRequestWithRetry(
            ActionType.GetBindList,
            request,
            GetBindListReply.ADAPTER,
            GetBindListReply::class.java
        )
        
        // Unlike bind and unbind, no ret code is checked here; a null bind_list yields an empty
        // list instead of an error.
        return reply.bind_list?.map { bind ->
            LUBindInfo(
                bind.account_id,
                LuTypeConverter.toLULoginType(bind.type),
                bind.open_appid,
                bind.bind_time,
                bind.nick
            )
        } ?: Collections.emptyList()
    }

    companion object
}
