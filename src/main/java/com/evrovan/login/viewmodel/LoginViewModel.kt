package com.evrovan.login.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.p
import com.evrovan.account.ILUService
import com.evrovan.lib.common.context.AppContext
import com.evrovan.lib.common.network.NetworkUtils
import com.evrovan.login.AccountSettings
import com.evrovan.login.R
import com.evrovan.login.beacon.LoginOperationBean
import com.evrovan.login.error.LoginErrorHelper
import com.evrovan.login.error.PhoneNumberFormatter
import com.evrovan.login_api.UserInfo
import com.evrovan.okhttp.GsonUtils
import com.evrovan.page.BaseViewModel
import com.evrovan.page.toast.ToastBuilder
import com.tencent.extension.callback.b_2
import com.tencent.extension.captcha.c_2
import com.tencent.extension.captcha.d_2
import com.tencent.lu.LUResult
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LUGatewayLoginInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LULoginType
import com.tencent.lu.api.LUPhoneLoginInfo
import com.tencent.lu.api.LUQQLoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.LUWxLoginInfo
import com.tencent.lu.extension.phone.model.f
import com.tencent.lu.extension.phone.model.g
import com.tencent.lu.extension.phone.model.j
import com.tencent.lu.extension.phone.model.l
import com.tencent.lu.extension.phone.model.m
import com.tencent.lu.extension.phone.k
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.raft.raftframework.RAFT

class LoginViewModel(application: Application) : BaseViewModel(application) {

    val phoneLoginResult = p<f?>()
    val errorCode = p<Int?>()
    val userInfo = p<LUUserInfo?>()
    val bindInfo = p<LUBindInfo?>()
    val bindRequired = p<Boolean?>()

    val titleText = p<String?>()
    val buttonText = p<String?>()
    private var gateWayResult: f? = null
    private var phoneNum = ""
    private var verifyCode = ""
    private var bindList: List<LUBindInfo>? = null
    private var wxApi: b_2? = null
    private var qqApi: com.tencent.lu.extension.qqsdk.a.b_2? = null
    private var captchaVerifier: d_2? = null
    private val loginService = RAFT.get(ILUService::class.java).luCore
    private val accountService = RAFT.get(ILUService::class.java).phoneClient

    var isLoading = false
    var pageSource: String? = null

    /**
     * isLoading stays false unless showPhoneLoginPage runs. When the gateway is enabled, a cached
     * result skips the network request entirely.
     */
    fun loginByGateway(autoLogin: Boolean) {
        isLoading = false
        if (AccountSettings.getInstance().isGatewayEnabled) {
            val gResult = AccountSettings.getInstance().gatewayResult
            if (gResult != null) {
                showPhoneLoginPage(autoLogin, gResult.gateWayResult)
                return
            }
        }
        // With no network the gateway request is skipped and the SMS code page shown directly.
        if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
            showSmsCodeLogin()
            return
        }
        val userId: m = g("android-test")
        val param = com.tencent.lu.extension.phone.a.e_2(null, false, userId)
        accountService?.a(param, com.tencent.lu.extension.phone.d_2<k<f>> {
            if (it is k.c_2) {
                val gResult = AppGateWayResult()
                gResult.setGateWayResult(it.a())
                // Cached so the next loginByGateway can skip the request while isGatewayEnabled
                // stays true.
                AccountSettings.getInstance().setGatewayResult(gResult)
                showPhoneLoginPage(autoLogin, it.a())
            } else if (autoLogin && it is k.b_2 && it.a().a() == REQUIRE_BIND_PHONE) {
                bindRequired.a(true)
            } else {
                bindRequired.a(false)
                showSmsCodeLogin()
            }
        })
    }

    /**
     * The bind button text is used when called with autoLogin true.
     */
    private fun showPhoneLoginPage(bindPhone: Boolean, gResult: f) {
        isLoading = true
        titleText.a(AppContext.get().getString(R.string.login_frame_phone_title))
        buttonText.a(if (bindPhone) AppContext.get().getString(R.string.login_frame_phone_bind_btn_text) else AppContext.get().getString(R.string.login_frame_phone_btn_text))
        this.gateWayResult = gResult
        phoneLoginResult.a(gResult)
    }

    fun showSmsCodeLogin() {
        titleText.a(AppContext.get().getString(R.string.login_frame_sms_code_title))
        buttonText.a(AppContext.get().getString(R.string.login_frame_gain_verify_code))
        phoneLoginResult.a(null)
    }

    fun sendSmsCode(activity: Activity, phoneNo: String) {
        val param = j(phoneNo)
        accountService?.a(param, com.tencent.lu.extension.phone.d_2<k<com.tencent.lu.extension.phone.a.k>> {
            if (it is k.c_2) {
                // A result whose first field is 2 goes straight to the ticket step with no captcha
                // data. Any other value runs the captcha first and passes its ticket and randstr.
                if (it.a().a() == 2) {
                    loginWithCaptchaTicket(phoneNo, it.a().b(), com.tencent.lu.extension.phone.a.a_2.None)
                } else {
                    startCaptchaVerify(activity, phoneNo, it.a().b())
                }
            } else if (it is k.b_2) {
                errorCode.a(it.a().a())
            }
        })
    }

    private fun startCaptchaVerify(activity: Activity, phoneNo: String, sign: String) {
        captchaVerifier = d_2(object : com.tencent.extension.captcha.a_2 {
            override fun a(): String {
                return CAPTCHA_APP_ID
            }
        })
        captchaVerifier?.a(activity)
        captchaVerifier?.a(object : com.tencent.extension.captcha.b_2 {
            override fun a(error: Int) {
                errorCode.a(error)
            }

            override fun a(result: c_2) {
                val extra = com.tencent.lu.extension.phone.a.a_2.TCaptcha
                extra.a()["ticket"] = result.a()
                extra.a()["randstr"] = result.b()
                loginWithCaptchaTicket(phoneNo, sign, extra)
            }
        })
    }

    private fun loginWithCaptchaTicket(
        phoneNo: String,
        sign: String,
        captchaInfo: com.tencent.lu.extension.phone.a.a_2
    ) {
        val param = l(phoneNo, sign, captchaInfo)
        val service = accountService
        if (service == null) {
            // With no account service, -10108 is reported through errorCode like a service error.
            errorCode.a(-10108)
        } else {
            service.a(param, com.tencent.lu.extension.phone.d_2<k<Unit>> {
                if (it is k.c_2) {
                    // 0 is emitted on the same channel as errors. Observers must treat 0 as
                    // success.
                    errorCode.a(0)
                } else if (it is k.b_2) {
                    errorCode.a(it.a().a())
                }
            })
        }
    }

    /**
     * A non-empty phoneNum means a number and token are already held. Any earlier login or token
     * fetch sets it, and the first branch reuses phoneNum and verifyCode unchanged. Only the empty
     * case requests a new token from gateWayResult.
     */
    fun submitPhoneLogin(autoLogin: Boolean) {
        if (!TextUtils.isEmpty(phoneNum)) {
            if (autoLogin) {
                gatewayBindAccount(phoneNum, verifyCode)
            } else {
                gatewayLoginWithToken(phoneNum, verifyCode)
            }
        } else {
            val result = gateWayResult
            val service = accountService
            if (result != null && service != null) {
                val userId: m = g("android-test")
                val param = com.tencent.lu.extension.phone.a.e_2(null, true, userId, null, result.e())
                service.a(param, com.tencent.lu.extension.phone.d_2<k<f>> {
                    if (it is k.c_2) {
                        if (autoLogin) {
                            // Kept so a later submitPhoneLogin call can retry the bind without a
                            // new token request.
                            phoneNum = it.a().b()
                            verifyCode = it.a().d()
                            gatewayBindAccount(it.a().b(), it.a().d())
                        } else {
                            gatewayLoginWithToken(it.a().b(), it.a().d())
                        }
                    } else if (it is k.b_2) {
                        handleLoginError(autoLogin, it.a().a(), true, true, LULoginType.PHONE)
                    }
                })
            } else {
                // No cached gateway result or no service: reported with error 1 and noTimestamp
                // false.
                handleLoginError(autoLogin, 1, false, true, LULoginType.PHONE)
            }
        }
    }

    private fun gatewayLoginWithToken(phoneNo: String, token: String) {
        phoneNum = phoneNo
        val service = loginService
        if (service == null) {
            onLoginFailed(true, LULoginType.PHONE)
        } else {
            service.login(LUGatewayLoginInfo(phoneNo, token, "android-test"), com.tencent.lu.g { result: LUResult<LUUserInfo> ->
                handleLoginResult(true, LULoginType.PHONE, result)
            })
        }
    }

    fun phoneLogin(phoneNo: String, verifyCode: String) {
        phoneNum = phoneNo
        val service = loginService
        if (service == null) {
            onLoginFailed(false, LULoginType.PHONE)
        } else {
            service.login(LUPhoneLoginInfo(phoneNo, verifyCode), com.tencent.lu.g { result: LUResult<LUUserInfo> ->
                handleLoginResult(false, LULoginType.PHONE, result)
            })
        }
    }

    /**
     * The QQ SDK object is built once and reused. The callback is registered again on every call.
     */
    fun qqLogin(context: Context) {
        if (qqApi == null) {
            qqApi = com.tencent.lu.extension.qqsdk.d_2(object : com.tencent.lu.extension.qqsdk.c_2 {
                override fun a(): String = QQ_APP_ID
            })
            qqApi?.a(context)
        }
        val callBack: com.tencent.lu.extension.qqsdk.a_2 = object : com.tencent.lu.extension.qqsdk.a_2 {
            override fun a(loginInfo: com.tencent.lu.extension.qqsdk.b_2) {
                RAFT.get(ILUService::class.java).login(LUQQLoginInfo(QQ_APP_ID, loginInfo.b()), com.tencent.lu.g { result: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    handleLoginResult(false, LULoginType.QQ, result as LUResult<LUUserInfo>)
                })
            }

            override fun a(error: Int, errorMsg: String) {
                onLoginFailed(false, LULoginType.QQ)
            }
        }
        qqApi?.a(callBack)
    }

    fun wxLogin(context: Context) {
        // Checked before the SDK object is built, so a missing app only shows a toast.
        if (!isWxInstalled(context)) {
            ToastBuilder.makeText(context, AppContext.get().getString(R.string.login_frame_weixin_uninstall), Toast.LENGTH_SHORT).show()
            return
        }
        if (wxApi == null) {
            wxApi = com.tencent.extension.a.e_2(object : com.tencent.extension.a.d_2 {
                override fun a(): String {
                    return WX_APP_ID
                }
            })
            wxApi?.a(context)
        }
        wxApi?.a(object : com.tencent.extension.a.b_2 {
            override fun a(loginInfo: com.tencent.extension.a.c_2) {
                val data: LULoginInfo = LUWxLoginInfo(WX_APP_ID, loginInfo.a())
                RAFT.get(ILUService::class.java).login(data, com.tencent.lu.g { result: Any? ->
                    @Suppress("UNCHECKED_CAST")
                    handleLoginResult(false, LULoginType.WX, result as LUResult<LUUserInfo>)
                })
            }

            override fun a(error: Int, errorMsg: String) {
                onLoginFailed(false, LULoginType.WX)
            }
        })
    }

    private fun isWxInstalled(activity: Context): Boolean {
        return WXAPIFactory.createWXAPI(activity, WX_APP_ID).isWXAppInstalled
    }

    fun releaseSdks() {
        captchaVerifier?.a()
        wxApi?.b()
        qqApi?.a()
    }

    /**
     * With no loginService nothing is called and no bind result is emitted.
     */
    private fun gatewayBindAccount(phoneNo: String, token: String) {
        loginService?.bind(LUGatewayLoginInfo(phoneNo, token, "android-test"), com.tencent.lu.g { result: LUResult<LUBindInfo> ->
            handleBindResult(true, result)
        })
    }

    fun phoneBind(phoneNo: String, verifyCode: String) {
        loginService?.bind(LUPhoneLoginInfo(phoneNo, verifyCode), com.tencent.lu.g { result: LUResult<LUBindInfo> ->
            handleBindResult(false, result)
        })
    }

    private fun onLoginFailed(
        isGateway: Boolean,
        loginType: LULoginType
    ) {
        Toast.makeText(AppContext.get(), AppContext.get().getString(R.string.login_frame_failed), Toast.LENGTH_SHORT).show()
        reportLoginFailure(isGateway, "4", loginType)
    }

    /**
     * A success stores uid, login type, decoded user info and token, and re-enables the cached
     * gateway path for the next loginByGateway. PHONE logins emit userInfo at once. Other types
     * emit it only from the bind-list callback, so with no loginService nothing is emitted.
     */
    private fun handleLoginResult(isGateway: Boolean, loginType: LULoginType, loginInfo: LUResult<LUUserInfo>) {
        if (loginInfo is LUResult.c_2) {
            AccountSettings.getInstance().isGatewayEnabled = true
            AccountSettings.getInstance().setUserId(loginInfo.a().uid.toString())
            AccountSettings.getInstance().setIsLoggedIn(true)
            AccountSettings.getInstance().setLoginType(loginTypeCode(loginInfo.a().type))

            val data = loginInfo.a().bussinessData
            if (data != null) {
                val userInfo: UserInfo? = GsonUtils.fromJson(String(data, Charsets.UTF_8), UserInfo::class.java)
                AccountSettings.getInstance().setUserInfo(userInfo)
            }

            val service = loginService
            if (service != null) {
                val tokenInfo = service.obtainToken()
                if (tokenInfo != null) {
                    // Flag 0 is Base64.DEFAULT, which wraps lines at 76 characters and ends with a
                    // newline. Anything that compares or splits the stored token sees those
                    // characters.
                    AccountSettings.getInstance().setToken(Base64.encodeToString(tokenInfo.token, 0))
                }
            }

            // phoneNum is the number captured when the login call was made. gatewayLoginWithToken
            // and phoneLogin both set it before calling login, so it must stay assigned first.
            if (loginInfo.a().type == LULoginType.PHONE) {
                AccountSettings.getInstance().setBindPhone(PhoneNumberFormatter.format(phoneNum))
                userInfo.a(loginInfo.a())
            } else {
                fetchBindList(loginInfo.a())
            }

            reportLoginSuccess(isGateway, loginType)

        } else if (loginInfo is LUResult.b_2) {
            handleLoginError(false, loginInfo.a().a(), false, isGateway, loginType)
        }
    }

    private fun reportLoginSuccess(
        isGateway: Boolean,
        loginType: LULoginType
    ) {
        // userType "1" marks login and "2" marks bind. operState "1" is success and "0" is
        // failure.
        LoginOperationBean.create()
            .setLogFrom(pageSource)
            .setUserType("1")
            .setOperState("1")
            .setOperType(LoginOperationBean.getLoginTypeCode(isGateway, loginType))
            .report()
    }

    private fun reportLoginFailure(
        isGateway: Boolean,
        errorType: String,
        loginType: LULoginType
    ) {
        LoginOperationBean.create()
            .setLogFrom(pageSource)
            .setUserType("1")
            .setOperState("0")
            .setOperType(LoginOperationBean.getLoginTypeCode(isGateway, loginType))
            .setLoginFail(errorType)
            .report()
    }

    /**
     * The first flag picks bind or login handling: submitPhoneLogin passes autoLogin there, so
     * auto-login failures count as bind failures. The fourth argument is only forwarded as the
     * gateway flag of the reports.
     */
    private fun handleLoginError(
        fromBind: Boolean,
        error: Int,
        noTimestamp: Boolean,
        autoLogin: Boolean,
        loginType: LULoginType
    ) {
        // Login state is cleared before any toast or report. isGatewayEnabled is cleared last, so
        // the next loginByGateway requests a fresh result instead of reusing the cached one.
        AccountSettings.getInstance().setIsLoggedIn(false)
        if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
            ToastBuilder.makeText(AppContext.get(), AppContext.get().getString(R.string.login_network_error_toast), Toast.LENGTH_SHORT).show()
            if (fromBind) {
                reportBindFailure(autoLogin, "2")
            } else {
                reportLoginFailure(autoLogin, "2", loginType)
            }
        } else {
            ToastBuilder.makeText(AppContext.get(), LoginErrorHelper.getErrorMessage(noTimestamp, fromBind, error), Toast.LENGTH_SHORT).show()
            if (fromBind) {
                reportBindFailure(autoLogin, errorTypeOf(error))
            } else {
                reportLoginFailure(autoLogin, errorTypeOf(error), loginType)
            }
        }
        // A null is emitted on the matching channel so observers waiting for a result also get one
        // on failure.
        if (fromBind) {
            bindInfo.a(null)
        } else {
            userInfo.a(null)
        }
        AccountSettings.getInstance().isGatewayEnabled = false
    }

    private fun handleBindResult(fromGateWay: Boolean, bindResult: LUResult<LUBindInfo>) {
        if (bindResult is LUResult.c_2) {
            Toast.makeText(AppContext.get(), AppContext.get().getString(R.string.login_frame_bind_success), Toast.LENGTH_SHORT).show()
            AccountSettings.getInstance().setBindPhone(PhoneNumberFormatter.format(bindResult.a().accountId))
            bindInfo.a(bindResult.a())
            AccountSettings.getInstance().isGatewayEnabled = true
            reportBindSuccess(fromGateWay)
        } else if (bindResult is LUResult.b_2) {
            AccountSettings.getInstance().isGatewayEnabled = false
            bindInfo.a(null)
            val errorMsg = bindResult.a().message
            // Bind-required is detected by the message text containing "-10012", not by the error
            // code. It is recorded as failure type "3" without a toast, and the generic error
            // handling below is skipped.
            if (errorMsg != null && errorMsg.contains(REQUIRE_BIND_PHONE.toString())) {
                bindRequired.a(true)
                reportBindFailure(fromGateWay, "3")
                return
            }
            bindRequired.a(false)
            if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
                ToastBuilder.makeText(AppContext.get(), AppContext.get().getString(R.string.login_network_error_toast), Toast.LENGTH_SHORT).show()
                reportBindFailure(fromGateWay, "2")
            } else {
                ToastBuilder.makeText(AppContext.get(), LoginErrorHelper.getErrorMessage(false, true, bindResult.a().a()), Toast.LENGTH_SHORT).show()
                reportBindFailure(fromGateWay, errorTypeOf(bindResult.a().a()))
            }
        }
    }

    /**
     * Failure types across reports: "1" known error, "2" no network, "3" unknown error or bind
     * required, "4" login service missing.
     */
    private fun errorTypeOf(error: Int): String {
        return if (LoginErrorHelper.isKnownError(error)) {
            "1"
        } else "3"
    }

    private fun reportBindSuccess(fromGateWay: Boolean) {
        LoginOperationBean.create()
            .setLogFrom(pageSource)
            .setUserType("2")
            .setOperState("1")
            .setOperType(LoginOperationBean.getLoginTypeCode(fromGateWay, LULoginType.PHONE))
            .report()
    }

    private fun reportBindFailure(
        fromGateWay: Boolean,
        errorType: String
    ) {
        LoginOperationBean.create()
            .setLogFrom(pageSource)
            .setUserType("2")
            .setOperState("0")
            .setOperType(LoginOperationBean.getLoginTypeCode(fromGateWay, LULoginType.PHONE))
            .setLoginFail(errorType)
            .report()
    }

    /**
     * The bound PHONE entry from the list overwrites the stored bind phone as the raw accountId,
     * unformatted. userInfo is emitted on both outcomes, so the page moves on even when the list
     * fails.
     */
    private fun fetchBindList(loginInfo: LUUserInfo) {
        val service = loginService
        if (service != null) {
            service.getBindList(com.tencent.lu.g { result: LUResult<List<LUBindInfo>> ->
                if (result is LUResult.c_2) {
                    bindList = result.a()
                    var tLog = "账号绑定:"
                    bindList?.forEach {
                        if (it.loginType == LULoginType.PHONE) {
                            AccountSettings.getInstance().setBindPhone(it.accountId)
                        }
                        tLog = "$tLog\n${it.accountId}, type: ${it.loginType}, name: ${it.nick}"
                    }
                    userInfo.a(loginInfo)
                } else if (result is LUResult.b_2) {
                    userInfo.a(loginInfo)
                }
            })
        }
    }

    /**
     * ANONYMOUS shares the "qq" code. Any unlisted type stores "0".
     */
    private fun loginTypeCode(type: LULoginType): String {
        return when (type) {
            LULoginType.WX -> "wx"
            LULoginType.QQ, LULoginType.ANONYMOUS -> "qq"
            LULoginType.PHONE -> "ph"
            else -> "0"
        }
    }

    companion object {
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        private const val WX_APP_ID = "YOUR_WX_APP_ID"
        private const val CAPTCHA_APP_ID = "YOUR_CAPTCHA_APP_ID"

        // Error code meaning the phone number has to be bound first
        private const val REQUIRE_BIND_PHONE = -10012
    }
}
