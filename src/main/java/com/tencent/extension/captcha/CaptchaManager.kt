/*
 * Launches CaptchaActivity with the adapter's appKey and turns its ACTION broadcasts into
 * CaptchaListener calls. register must run first: it stores the context that startCaptcha and
 * unregister use, and it registers the receiver. startCaptcha keeps a single listener, and
 * unregister clears it before releasing the receiver.
 */
package com.tencent.extension.captcha

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

class CaptchaManager(private val adapter: CaptchaAdapter) {
    companion object {
        const val ACTION = "LUSDK_EXT_CAPTCHA"
    }
    private val receiver by lazy { CaptchaReceiver() }
    private lateinit var mContext: Context
    fun register(context: Context) {
        this.mContext = context
        // Not exported: only CaptchaActivity's broadcasts, from inside this app, arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            // Before Android 13 the receiver is guarded by this app-specific permission name
            // instead of the not-exported flag.
            context.registerReceiver(receiver, IntentFilter(ACTION),
                context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }
    fun unregister() {
        // The listener is cleared first, so a broadcast that still arrives reaches no listener.
        callback = null
        try {
            mContext.unregisterReceiver(receiver)
        } catch (e: Throwable) {
            // not registered yet, nothing to release
        }
    }
    private var callback: CaptchaListener? = null
    fun startCaptcha(callback: CaptchaListener) {
        // A second call replaces the earlier listener, and only the latest one gets the result.
        this.callback = callback
        mContext.startActivity(Intent(mContext, CaptchaActivity::class.java).apply {
            putExtra("appKey", adapter.getAppKey())
        })
    }
    private inner class CaptchaReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without error_code counts as -1 and goes to onError. A success broadcast
            // must carry both ticket and randstr, or the !! throws.
            val code = intent.getIntExtra("error_code", -1)
            if (code == 0) {
                callback?.onSuccess(
                    CaptchaInfo(
                        intent.getStringExtra("ticket")!!,
                        intent.getStringExtra("randstr")!!
                    )
                )
            } else {
                callback?.onError(code)
            }
        }
    }
}
