/*
 * Persists simple values in one private SharedPreferences file, "SP_LUSDK". The typed getter or
 * putter is chosen from the runtime type of the default or value passed in.
 */
package com.tencent.lu.internal

import android.content.Context
import android.content.SharedPreferences
import com.tencent.lu.ConfigException

class SharedPrefsStore {
    /**
     * SharedPreference缓存机制
     */

    companion object {
        /**
         * Resolves the file through the application context, so every caller reads the same file
         * whatever Context it passes.
         */
        private fun getPrefs(cxt: Context, name: String): SharedPreferences =
            cxt.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

        fun get(cxt: Context, key: String, default: Any) =
            with(getPrefs(cxt, "SP_LUSDK")) {
                // The default's type picks the getter; for example, get(cxt, "k", 0L) reads a
                // Long. A Double or any other type throws ConfigException.
                when (default) {
                    is Long -> getLong(key, default)
                    is String -> getString(key, default) ?: default
                    is Int -> getInt(key, default)
                    is Boolean -> getBoolean(key, default)
                    is Float -> getFloat(key, default)
                    else -> throw ConfigException("SharedPreferences param error")
                }
            }


        fun remove(cxt: Context, key: String) {
            getPrefs(cxt, "SP_LUSDK").edit().remove(key).apply()
        }


        /**
         * An unsupported type throws before apply(), so nothing is written; apply() saves
         * asynchronously.
         */
        fun put(cxt: Context, key: String, value: Any) =
            with(getPrefs(cxt, "SP_LUSDK").edit()) {
                when (value) {
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Float -> putFloat(key, value)
                    else -> throw ConfigException("SharedPreferences param error")
                }
            }.apply()
    }
}
