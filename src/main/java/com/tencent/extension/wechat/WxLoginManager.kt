/*
 * Starts a WeChat authorization and reports its outcome to a WxLoginCallback. attach caches the
 * app id for WxLoginActivity, registers the API and a receiver for the "lu.wechat.auth.login"
 * broadcast. login stores the callback, makes a random state and sends the request.
 * WxLoginActivity then broadcasts the response, and CodeReceiver checks the state before calling
 * onSuccess or onFailure. Call attach first, then login, and detach when done.
 */
package com.tencent.extension.wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.os.Build
import com.tencent.extension.callback.ResultCallback
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.security.SecureRandom

class WxLoginManager(private val adapter: WxAdapter): ResultCallback {
    companion object {
        /**
         * Kept in the companion because the activity has no manager reference; with several
         * managers, the last attach sets it.
         */
        private var cachedAppId: String ?= null
        fun getAppId(): String ?= cachedAppId
    }

    private lateinit var context: Context
    private lateinit var api: IWXAPI
    private lateinit var mWxCallBack: WxLoginCallback
    private lateinit var mCodeReceiver: CodeReceiver
    /**
     * State of the pending request; null when no login is waiting.
     */
    private var authState: String? = null

    private fun newAuthState(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        // Each of the 16 bytes becomes two lowercase hex digits, giving 32 characters; for
        // example, byte -1 formats as "ff".
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private inner class CodeReceiver: BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // A broadcast without errCode reads as -1 and takes the failure branch.
            val errCode = intent.getIntExtra("errCode", -1)
            Log.d("LUSDK_EXT_WECHAT_SDK", "WeixinCodeRecevier onReceive errCode:$errCode")
            if (errCode == 0) {
                val expectedState = authState
                val state = intent.getStringExtra("state")
                // Fails if no request is pending or the echoed state differs; authState is left as
                // it was, so the real response can still match.
                if (expectedState == null || state != expectedState) {
                    mWxCallBack.onFailure(-1, "state不匹配")
                    return
                }
                // Cleared before the callback, so a repeated broadcast with the same state is
                // rejected.
                authState = null
                try {
                    // A missing code becomes an empty string and is still reported as success.
                    val code = intent.getStringExtra("code") ?: ""
                    val info = WxLoginInfo(code)
                    mWxCallBack.onSuccess(info)
                } catch (e: Exception) {
                    mWxCallBack.onFailure(-2, "解析错误:${e.message}")
                }
            } else {
                val errMsg = intent.getStringExtra("errMsg")
                mWxCallBack.onFailure(-1, errMsg)
            }
        }
    }
    /**
     * Must run before login, isWxInstalled or detach, because they use lateinit fields set
     * here.
     */
    override fun attach(ctx: Context) {
        context = ctx
        // WxLoginActivity makes its API with this id.
        cachedAppId = adapter.wxAppId
        api = WXAPIFactory.createWXAPI(ctx.applicationContext, adapter.wxAppId)
        api.registerApp(adapter.wxAppId)

        registerCodeReceiver()
    }

    private fun registerCodeReceiver() {
        mCodeReceiver = CodeReceiver()
        val filter = IntentFilter()
        filter.addAction("lu.wechat.auth.login")
        // API 33 and above take the not-exported flag; older levels register with a permission
        // string built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mCodeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(mCodeReceiver, filter,
                context.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
    }

    override fun login(callback: WxLoginCallback) {
        mWxCallBack = callback
        // The callback is stored first so this early failure can be reported through it.
        if (!isWxInstalled()) {
            mWxCallBack.onFailure(-1,"请先安装微信")
            return
        }
        api.registerApp(adapter.wxAppId)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        val state = newAuthState()
        // Saved before sendReq so the receiver can compare it with the state echoed in the
        // response.
        authState = state
        req.state = state
        api.sendReq(req)
    }

    fun isWxInstalled(): Boolean {
        return api.isWXAppInstalled
    }

    override fun detach() {
        try {
            // Any Throwable is swallowed, including an unregister with no receiver registered, or
            // accessing fields before attach has run.
            context.unregisterReceiver(mCodeReceiver)
        } catch (ignored: Throwable) {}
    }
}
