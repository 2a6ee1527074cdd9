/*
 * Wires QQ login across two components. login starts QQLoginActivity, which runs the SDK and
 * broadcasts the outcome on ACTION_LOGIN, and the receiver registered in init parses that
 * broadcast and reports through the stored QQLoginCallback. Constructing a manager stores the
 * provider's app id in QQLoginActivity's companion, so the activity can create its own Tencent
 * instance. On success, the JSON fields are pushed into the manager's own Tencent instance and
 * kept in loginInfo. Results are posted to the main thread, and release unregisters the receiver
 * and drops the callback.
 */
package com.tencent.lu.extension.qqsdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.os.Build
import com.tencent.lu.extension.qqsdk.callback.ExtensionCallback
import com.tencent.tauth.Tencent
import org.json.JSONObject

/**
 * Starts QQ logins and turns the activity's broadcasts into QQLoginCallback calls. init must run
 * before login.
 */
class QQLoginManager(private val appIdProvider : QQAppIdProvider) :
    ExtensionCallback {

    /**
     * Set by init; login dereferences appContext with !!, so calling it before init throws.
     */
    private var appContext: Context? = null
    private var receiver: BroadcastReceiver? = null
    private var tencentInstance: Tencent? = null
    /**
     * The last parsed login data, read by the success branch of notifyResult.
     */
    private var loginInfo: QQLoginInfo? = null
    private var callback: QQLoginCallback? = null
    private var receiverRegistered = false

    /**
     * This runs at construction, before init, so the activity can find an app id as soon as a
     * manager exists.
     */
    init {
        QQLoginActivity.setAppId(appIdProvider.getAppId())
    }


    override fun init(context: Context) {
        appContext = context.applicationContext
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing result extra defaults to 0 and takes the success path; values other
                // than 0 and -1 are ignored.
                val result = intent.getIntExtra("result", 0)
                Log.d("LUSDK_EXT_QQSDK", "mQQAuthLoginReceiver onReceive result:${result}")
                if (result == 0) {
                    val data = intent.getStringExtra("data")
                    try {
                        // A missing data extra makes data!! throw, which is caught and reported as
                        // -3, the same as a JSON error.
                        val json = JSONObject(data!!)
                        parseLoginJson(json)
                    } catch (e: Exception) {
                        notifyResult(false, -3, "解析错误:" + e.message)
                    }
                } else if (result == -1) {
                    val errCode = intent.getIntExtra("errCode", -1)
                    val errMsg = intent.getStringExtra("errMsg")
                    notifyResult(false, errCode, errMsg)
                }
            }
        }
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older versions pass
        // an app-specific permission name instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext!!.registerReceiver(receiver, IntentFilter(ACTION_LOGIN), Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext!!.registerReceiver(receiver, IntentFilter(ACTION_LOGIN),
                appContext!!.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
        }
        tencentInstance = Tencent.createInstance(appIdProvider.getAppId(), appContext)
        // Because this is set only after registration, release unregisters only a receiver that
        // was registered.
        receiverRegistered = true
    }

    /**
     * tencentInstance, appContext and loginInfo are kept. A login after release still starts the
     * activity, but with the receiver gone and the callback null, no result is delivered.
     */
    override fun release() {
        if (receiverRegistered) {
            appContext!!.unregisterReceiver(receiver)
            receiverRegistered = false
        }

        callback = null
        receiver = null
    }

    private fun parseLoginJson(jsonObject: JSONObject) {
        try {
            val openId = jsonObject.getString("openid")
            val accessToken = jsonObject.getString("access_token")
            val expireIn = jsonObject.getString("expires_in")
            val info = QQLoginInfo(openId, accessToken, expireIn)
            // The SDK token and openid are set only when all three strings are non-empty, but
            // loginInfo is stored and success is reported either way.
            if (!TextUtils.isEmpty(info.accessToken) && !TextUtils.isEmpty(info.expireIn) && !TextUtils.isEmpty(info.openID)) {
                tencentInstance?.setAccessToken(info.accessToken, info.expireIn)
                tencentInstance?.setOpenId(info.openID)
            }
            loginInfo = info
            notifyResult(true, 0, null)
        } catch (e: Exception) {
            notifyResult(false, -3, "解析错误" + e.message)
        }
    }

    /**
     * The post defers the callback to the main thread, so callback and loginInfo are read when the
     * Runnable runs, not when the result arrived.
     */
    private fun notifyResult(success : Boolean, code : Int, message : String?){
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (success) {
                    callback?.onLoginSuccess(loginInfo!!)
                } else {
                    callback?.onLoginError(code, message)
                }
            }
        })
    }
    override fun login(qqLoginCallback: QQLoginCallback) {
        // A new login replaces the previous callback. NEW_TASK is needed because the activity is
        // started from the application context.
        callback = qqLoginCallback
        val intent = Intent(appContext, QQLoginActivity::class.java)
        intent.putExtra("extra_login_model", 1)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext!!.startActivity(intent)
    }

    companion object {
        const val ACTION_LOGIN = "lu.qq.auth.login"
    }
}
