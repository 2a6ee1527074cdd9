/*
 * Takes the intent that the WeChat SDK opens, turns its response into an app-local broadcast, and
 * then closes. onCreate and onNewIntent each pass the incoming intent to an IWXAPI built with
 * WxLoginManager's cached app id, and the SDK dispatches it to onResp. onResp sends the error
 * code, the message and, for a successful auth response, the code and state, then finishes. The
 * app id is only set once WxLoginManager.attach has run.
 */
package com.tencent.extension.wechat

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WxLoginActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            wxApi = WXAPIFactory.createWXAPI(this, WxLoginManager.getAppId(), false)
            wxApi!!.registerApp(WxLoginManager.getAppId())
            wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this newest one and not the one
        // that first created the activity.
        setIntent(intent)
        try {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(this, WxLoginManager.getAppId(), false)
            }
            wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(baseResp: BaseResp) {
        Log.d("LUSDK_EXT_WECHAT_SDK", "onResp:$baseResp")
        val errCode: Int = baseResp.errCode
        val errMsg: String? = baseResp.errStr
        var code: String ?= null
        var state: String ?= null

        // When errCode is not zero, or the response is not an auth response, code and state stay
        // null in the broadcast.
        if (errCode == 0) {  // 授权成功
            when (baseResp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    // 登录
                    val authResp = baseResp as SendAuth.Resp
                    code = authResp.code
                    state = authResp.state
                }
            }
        }
        val intent: Intent = Intent("lu.wechat.auth.login")
        // Limits delivery to receivers in this package, such as WxLoginManager's CodeReceiver,
        // which listens for this action.
        intent.setPackage(packageName)
        intent.putExtra("errCode", errCode)
        intent.putExtra("errMsg", errMsg)
        intent.putExtra("code", code)
        intent.putExtra("state", state)
        sendBroadcast(intent)
        finish()
    }
}
