/*
 * Keeps the current account both in memory and in the core's preferences under one key, and reads
 * preferences only while nothing is cached. setAccount and clearAccount change both copies
 * together. requireAccount wraps getAccount for callers that cannot go on without an account.
 */
package com.tencent.lu.internal.account

import com.tencent.lu.LUCore
import com.tencent.lu.ParamException

internal class AccountManager(
    private val core: LUCore
) {

    private var cachedAccount: AccountInfo? = null

    fun getAccount(): AccountInfo? {
        if (cachedAccount != null) {
            return cachedAccount
        }

        val account = core.preferences.get(ACCOUNT_DATA_KEY, "")
        // A stored value that is not a String gives null and caches nothing.
        if (account is String) {
            // A null parse result leaves the cache empty, so the next call reads preferences
            // again.
            cachedAccount = AccountInfo.parse(account)
            return cachedAccount
        }
        return null
    }

    fun setAccount(accountInfo: AccountInfo) {
        cachedAccount = accountInfo
        core.preferences.put(ACCOUNT_DATA_KEY, AccountInfo.serialize(accountInfo))
    }

    fun clearAccount() {
        cachedAccount = null
        core.preferences.remove(ACCOUNT_DATA_KEY)
    }

    fun requireAccount(): AccountInfo {
        val account = getAccount()
        core.logger.d(TAG, "checkAndGetAccountInfo, last account:$account")
        if (account == null) {
            throw ParamException("checkAndGetAccountInfo none last account")
        }
        return account
    }

    companion object {
        private const val TAG = "LUSDK_Account"
        private const val ACCOUNT_DATA_KEY = "sp_lu_account"
    }
}
