/*
 * Runs the Tencent SDK login and reports its outcome as a broadcast on
 * QQLoginManager.ACTION_LOGIN, limited to this app's package, then finishes. onCreate creates a
 * Tencent instance from the app id stored in the companion and starts a client-side or server-side
 * login, chosen by the extra_login_model extra. The SDK result comes back through
 * onActivityResult, which hands it to Tencent.handleResultData so that loginListener fires.
 * Success sends result 0 with the data, while error and cancel send result -1 with an errCode and
 * errMsg.
 */
package com.tencent.lu.extension.qqsdk

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QQLoginActivity : AppCompatActivity() {
    /**
     * Each listener branch sends one broadcast and then finishes the activity.
     */
    private val loginListener: IUiListener = object : IUiListener {
        override fun onComplete(o: Any) {
            val intent = Intent(QQLoginManager.ACTION_LOGIN)
            intent.putExtra("result", 0)
            // data is the SDK object's toString, which QQLoginManager parses as JSON with openid,
            // access_token and expires_in.
            intent.putExtra("data", o.toString())
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }

        override fun onError(uiError: UiError) {
            val intent = Intent(QQLoginManager.ACTION_LOGIN)
            intent.putExtra("result", -1)
            intent.putExtra("errCode", uiError.errorCode)
            intent.putExtra("errMsg", uiError.errorMessage)
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }

        override fun onCancel() {
            val intent = Intent(QQLoginManager.ACTION_LOGIN)
            intent.putExtra("result", -1)
            // A cancel is reported as a failure with errCode -2, using the same result -1 as an
            // SDK error.
            intent.putExtra("errCode", -2)
            intent.putExtra("errMsg", "取消登陆")
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to 1, the value QQLoginManager.login sends; values other than 1
        // or 2 start no login.
        val loginModel = intent.getIntExtra("extra_login_model", 1)
        val tencent = Tencent.createInstance(appId, this)
        if (tencent != null) {
            // 按登录模式选择 SDK 的登录入口
            if (loginModel == 1) {
                tencent.login(this, "all", loginListener)
            } else if (loginModel == 2) {
                tencent.loginServerSide(this, "all", loginListener)
            }
        } else {
            // A failed instance creation is still broadcast, with errCode -1, so the manager's
            // callback fires.
            val intent = Intent(QQLoginManager.ACTION_LOGIN)
            intent.putExtra("result", -1)
            intent.putExtra("errCode", -1)
            intent.putExtra("errMsg","Tencent createInstance error")
            intent.setPackage(packageName)
            sendBroadcast(intent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 11101 is handed to the SDK.
        if (requestCode == 11101) {
            Tencent.handleResultData(requestCode, resultCode, data, loginListener)
            return
        }
    }

    companion object {
        /**
         * Set from QQLoginManager's constructor; it stays null if no manager was created in this
         * process before the activity starts.
         */
        private var appId: String? = null
        private const val loginResultTemplate = "{\"ret\":0,\"openid\":%s,\"access_token\":%s,\"expires_in\":%d}"
        fun setAppId(appId: String) {
            this.appId = appId
        }
    }
}
