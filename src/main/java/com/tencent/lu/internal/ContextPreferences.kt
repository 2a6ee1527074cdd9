/*
 * Binds a Context so callers can read, write and remove SharedPrefsStore values by key alone.
 */
package com.tencent.lu.internal

import android.content.Context

class ContextPreferences(private val context: Context) {

    fun get(key: String, default: Any) = SharedPrefsStore.get(context, key, default)

    fun put(key: String, value: Any) = SharedPrefsStore.put(context, key, value)

    fun remove(key: String) = SharedPrefsStore.remove(context, key)
}
