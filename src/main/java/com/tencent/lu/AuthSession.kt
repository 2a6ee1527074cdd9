package com.tencent.lu

interface AuthSession {

    fun addOnSessionExpired(onSessionExpired: () -> Unit)

    /**
     * Pass the same function instance given to addOnSessionExpired. A new lambda is a different
     * object.
     */
    fun removeOnSessionExpired(onSessionExpired: () -> Unit)

    fun isActive(): Boolean

}
