/*
 * Holds one signed-in account's identity and keys and turns it into JSON and back with Gson. parse
 * returns null instead of throwing.
 */
package com.tencent.lu.internal.account

import com.google.gson.Gson
import com.tencent.lu.api.LULoginType

internal data class AccountInfo(
    val appId: String,
    val type: LULoginType,
    val userId: Long,
    val sessionKey: ByteArray,
    val validTime: Long?,
    val refreshKey: String?
) {

    // Session and refresh keys are left out, since accounts get logged
    override fun toString(): String {
        return "LUAccountInfo(appId=$appId, type=$type, userId=$userId, validTime=$validTime)"
    }

    companion object {
        fun parse(accountStr: String): AccountInfo? {
            return try {
                // Any exception here, including malformed JSON, gives null, so callers treat
                // unreadable stored data as no account.
                Gson().fromJson(accountStr, AccountInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun serialize(accountInfo: AccountInfo): String {
            return Gson().toJson(accountInfo)
        }
    }
}
