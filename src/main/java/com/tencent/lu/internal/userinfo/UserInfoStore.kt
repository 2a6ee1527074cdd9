/*
 * Keeps the user's info in a memory field backed by a JSON string stored in preferences under
 * "sp_lu_user". Reads prefer memory and fall back to parsing the stored string. Writes replace
 * both copies, and clearing removes both. A flag records whether the stored copy has been read, so
 * an update loads it once first.
 */
package com.tencent.lu.internal.userinfo

import com.tencent.lu.Logger
import com.tencent.lu.LUCore
import com.tencent.lu.LuException
import com.tencent.lu.ParamException
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.internal.LoggerWrapper
import com.tencent.lu.internal.LuTypeConverter

/**
 * 用户信息存储器
 * 负责本地缓存管理（内存 + SharedPreferences）
 *
 * @param core LUCore 核心实例（提供 preferences、logger）
 */
internal class UserInfoStore(private val core: LUCore) {

    /** 内存缓存的用户信息 */
    private var userInfo: LUUserInfo? = null

    /** 是否已从 SharedPreferences 读取过 */
    private var userInfoLoaded = false

    /**
     * 获取用户信息（内存缓存或 SharedPreferences）
     *
     * @param useCache 是否使用缓存（仅记录到日志）
     * @return 用户信息
     * @throws ParamException 如果用户信息为空
     */
    suspend fun getUserInfo(useCache: Boolean): LUUserInfo {
        // useCache only reaches the log; a cached value is returned whenever one is present.
        LoggerWrapper.getLogger(core.logger).log(Logger.LogLevel.DEBUG, "LUSDK_USER", "useCache:$useCache", null)
        // 优先返回内存缓存
        if (userInfo != null) {
            return userInfo!!
        }

        // 从 SharedPreferences 读取
        val jsonString = core.preferences.get(
            "sp_lu_user",
            ""
        ) as String
        // The flag is set before parsing, so even a failed parse counts as loaded, and a later
        // update skips the reload.
        userInfoLoaded = true
        userInfo = LuTypeConverter.parseUserInfo(jsonString)

        if (userInfo == null) {
            // The memory field stays null here, so the next call rereads preferences instead of
            // repeating a cached failure.
            throw ParamException("getUserInfo but user info empty")
        }

        return userInfo!!
    }

    /**
     * 更新并缓存用户信息
     *
     * @param luUserInfo 要缓存的用户信息
     * @return 缓存后的用户信息
     */
    suspend fun updateOpenUserInfo(luUserInfo: LUUserInfo): LUUserInfo {
        // 如果还没从 Preferences 加载过,先加载一次
        if (!userInfoLoaded) {
            try {
                // An LuException from this load is logged and does not stop the update, since the
                // loaded value is overwritten right after.
                getUserInfo(true)
            } catch (e: LuException) {
                LoggerWrapper.getLogger(core.logger).log(
                    Logger.LogLevel.ERROR,
                    "LUSDK_USER",
                    "[updateOpenUserInfo] read local data none",
                    null
                )
            }
        }

        // 更新内存缓存
        userInfo = luUserInfo

        // 保存到 SharedPreferences
        core.preferences.put(
            "sp_lu_user",
            LuTypeConverter.toJson(luUserInfo)
        )

        LoggerWrapper.getLogger(core.logger).log(
            Logger.LogLevel.DEBUG,
            "LUSDK_USER",
            "[updateOpenUserInfo] _isGetSp:$userInfoLoaded, success:$userInfo",
            null
        )

        // Marks the store as loaded, so later updates skip the preference read.
        userInfoLoaded = true
        return userInfo!!
    }

    /**
     * 清除缓存的用户信息（内存 + SharedPreferences）
     */
    suspend fun clearUserInfo() {
        // The loaded flag is left as it is. The next getUserInfo finds memory empty, reads the
        // default empty string from the removed key, and throws if that does not parse.
        userInfo = null
        core.preferences.remove("sp_lu_user")
    }

    companion object
}
