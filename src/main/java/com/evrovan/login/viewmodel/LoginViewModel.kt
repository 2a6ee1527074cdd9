/*
 * Runs the login screen's flows and publishes their outcomes through LiveData for the page to
 * observe. These flows are carrier gateway one-tap phone login, SMS code login behind a risk check
 * and optional captcha, QQ and WX login, and phone binding. In the gateway path, loginByGateway
 * obtains a gateway result and showPhoneLoginPage stores it; submitPhoneLogin then turns it into a
 * number and token, and either logs in or binds. In the SMS path, sendSmsCode runs secCheck, then
 * either requestSmsCode directly or startCaptchaVerify, before phoneLogin or phoneBind submits the
 * code. Login outcomes end in handleLoginResult or handleLoginError, and bind outcomes in
 * handleBindResult; these write AccountSettings and report through LoginOperationBean, while
 * gateWayResult, phoneNum and gatewayToken carry state between calls.
 */
package com.evrovan.login.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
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
import com.tencent.extension.callback.ResultCallback
import com.tencent.extension.captcha.CaptchaAdapter
import com.tencent.extension.captcha.CaptchaInfo
import com.tencent.extension.captcha.CaptchaListener
import com.tencent.extension.captcha.CaptchaManager
import com.tencent.extension.wechat.WxAdapter
import com.tencent.extension.wechat.WxLoginCallback
import com.tencent.extension.wechat.WxLoginInfo
import com.tencent.extension.wechat.WxLoginManager
import com.tencent.lu.Result2
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LUGatewayLoginInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LULoginType
import com.tencent.lu.api.LUPhoneLoginInfo
import com.tencent.lu.api.LUQQLoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.LUWxLoginInfo
import com.tencent.lu.extension.phone.ApiResult
import com.tencent.lu.extension.phone.model.CaptchaType
import com.tencent.lu.extension.phone.model.GatewayParam
import com.tencent.lu.extension.phone.model.GatewayResult
import com.tencent.lu.extension.phone.model.GuidQB
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SecCheckResult
import com.tencent.lu.extension.phone.model.SmsCodeParam
import com.tencent.lu.extension.phone.model.UserId
import com.tencent.lu.extension.qqsdk.QQAppIdProvider
import com.tencent.lu.extension.qqsdk.QQLoginCallback
import com.tencent.lu.extension.qqsdk.QQLoginInfo
import com.tencent.lu.extension.qqsdk.QQLoginManager
import com.tencent.lu.extension.qqsdk.callback.ExtensionCallback
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.raft.raftframework.RAFT

/**
 * Open so that sendSmsCode, the only open member, can be overridden; all other behaviour is fixed.
 */
open class LoginViewModel(application: Application) : BaseViewModel(application) {

    /**
     * A non-null value tells the page to show the gateway one-tap screen; showSmsCodeLogin posts
     * null to switch to the SMS screen.
     */
    val phoneLoginResult = MutableLiveData<GatewayResult?>()
    /**
     * Shared by the SMS steps: 0 means the code request succeeded, and any other value comes from
     * secCheck, the captcha SDK, the SMS request, or -10108 when no phone client exists.
     */
    val errorCode = MutableLiveData<Int?>()
    /**
     * Receives the logged-in user on success (PHONE logins at once, other types after
     * fetchBindList) and null from handleLoginError.
     */
    val userInfo = MutableLiveData<LUUserInfo?>()
    val bindInfo = MutableLiveData<LUBindInfo?>()
    /**
     * Set to true in two cases: a gateway prefetch fails with REQUIRE_BIND_PHONE during autoLogin,
     * or a bind error message contains that code.
     */
    val bindRequired = MutableLiveData<Boolean?>()

    val titleText = MutableLiveData<String?>()
    val buttonText = MutableLiveData<String?>()
    /**
     * Written only by showPhoneLoginPage; submitPhoneLogin needs its carrierUrlInfo, and while it
     * is null that method reports error 1.
     */
    private var gateWayResult: GatewayResult? = null
    /**
     * Must be set before a login call, because handleLoginResult formats this value as the bound
     * phone once a PHONE login succeeds.
     */
    private var phoneNum = ""
    /**
     * Assigned only in the autoLogin branch of submitPhoneLogin, so after a plain gateway login
     * this stays empty.
     */
    private var gatewayToken = ""
    private var bindList: List<LUBindInfo>? = null
    /**
     * The three SDK managers are created lazily by their flows and torn down together in
     * releaseSdks.
     */
    private var wxApi: ResultCallback? = null
    private var qqApi: ExtensionCallback? = null
    private var captchaVerifier: CaptchaManager? = null
    /**
     * Both services are resolved once at construction and may be null; each caller checks them,
     * though some skip the call silently.
     */
    private val loginService = RAFT.get(ILUService::class.java).luCore
    private val accountService = RAFT.get(ILUService::class.java).phoneClient

    /**
     * Reset by loginByGateway and set to true only when showPhoneLoginPage runs.
     */
    var isLoading = false
    /**
     * Sent as the log source with every login and bind report.
     */
    var pageSource: String? = null

    /**
     * When gateway login is enabled and a cached result exists, this shows the phone page at once
     * without a network request. Offline, it falls back to SMS. Otherwise it prefetches with
     * getRawPhone = false and caches the result, wrapped in AppGateWayResult, for the next call.
     * The autoLogin flag also selects the bind button text.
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
        if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
            showSmsCodeLogin()
            return
        }
        val userId: UserId = GuidQB("android-test")
        val param = GatewayParam(getRawPhone = false, userId = userId)
        // With a null accountService nothing is requested and no LiveData changes.
        accountService?.getGatewayPhone(param, com.tencent.lu.extension.phone.ResultCallback<ApiResult<GatewayResult>> {
            if (it is ApiResult.Success) {
                val gResult = AppGateWayResult()
                gResult.setGateWayResult(it.data)
                AccountSettings.getInstance().setGatewayResult(gResult)
                showPhoneLoginPage(autoLogin, it.data)
            } else if (autoLogin && it is ApiResult.Failure && it.error.code == REQUIRE_BIND_PHONE) {
                bindRequired.setValue(true)
            } else {
                bindRequired.setValue(false)
                showSmsCodeLogin()
            }
        })
    }

    /**
     * The result is stored before phoneLoginResult is posted: setValue notifies active observers
     * synchronously, so an observer that calls submitPhoneLogin right away already finds
     * gateWayResult set.
     */
    private fun showPhoneLoginPage(bindPhone: Boolean, gResult: GatewayResult) {
        isLoading = true
        titleText.setValue(AppContext.get().getString(R.string.login_frame_phone_title))
        buttonText.setValue(if (bindPhone) AppContext.get().getString(R.string.login_frame_phone_bind_btn_text) else AppContext.get().getString(R.string.login_frame_phone_btn_text))
        this.gateWayResult = gResult
        phoneLoginResult.setValue(gResult)
    }

    /**
     * Neither gateWayResult nor isLoading is cleared here, so a gateway result stored earlier
     * remains usable by submitPhoneLogin.
     */
    fun showSmsCodeLogin() {
        titleText.setValue(AppContext.get().getString(R.string.login_frame_sms_code_title))
        buttonText.setValue(AppContext.get().getString(R.string.login_frame_gain_verify_code))
        phoneLoginResult.setValue(null)
    }

    /**
     * secCheck supplies the signature that the SMS request needs. A risk value of 2 requests the
     * code without a captcha, and any other value runs the captcha first; failures go straight to
     * errorCode.
     */
    open fun sendSmsCode(activity: Activity, phoneNo: String) {
        val param = SecCheckParam(phoneNo)
        accountService?.secCheck(param, com.tencent.lu.extension.phone.ResultCallback<ApiResult<SecCheckResult>> {
            if (it is ApiResult.Success) {
                if (it.data.risk == 2) {
                    requestSmsCode(phoneNo, it.data.signature, CaptchaType.None)
                } else {
                    startCaptchaVerify(activity, phoneNo, it.data.signature)
                }
            } else if (it is ApiResult.Failure) {
                errorCode.setValue(it.error.code)
            }
        })
    }

    /**
     * Any earlier manager is unregistered before it is replaced, so only the newest one stays
     * registered with an activity. On success the captcha ticket and random string go into the
     * TCaptcha ext map under the keys ticket and randstr, which requestSmsCode then sends.
     */
    private fun startCaptchaVerify(activity: Activity, phoneNo: String, sign: String) {
        captchaVerifier?.unregister()
        captchaVerifier = CaptchaManager(object : CaptchaAdapter {
            override fun getAppKey(): String {
                return CAPTCHA_APP_ID
            }
        })
        captchaVerifier?.register(activity)
        captchaVerifier?.startCaptcha(object : CaptchaListener {
            override fun onError(error: Int) {
                errorCode.setValue(error)
            }

            override fun onSuccess(result: CaptchaInfo) {
                val extra = CaptchaType.TCaptcha
                (extra.ext as MutableMap<String, String>)["ticket"] = result.ticket
                extra.ext["randstr"] = result.random
                requestSmsCode(phoneNo, sign, extra)
            }
        })
    }

    /**
     * Posting 0 on success lets the page tell "code sent" apart from the error values in
     * errorCode.
     */
    private fun requestSmsCode(
        phoneNo: String,
        sign: String,
        captchaInfo: CaptchaType
    ) {
        val param = SmsCodeParam(phoneNo, sign, captchaInfo)
        val service = accountService
        if (service == null) {
            errorCode.setValue(-10108)
        } else {
            service.requestSmsCode(param, com.tencent.lu.extension.phone.ResultCallback<ApiResult<Unit>> {
                if (it is ApiResult.Success) {
                    errorCode.setValue(0)
                } else if (it is ApiResult.Failure) {
                    errorCode.setValue(it.error.code)
                }
            })
        }
    }

    /**
     * A non-empty phoneNum and gatewayToken mean a number and token are already held. Any
     * earlier login or token fetch sets it, and the first branch reuses phoneNum and gatewayToken
     * unchanged. Only the empty case requests a new token from gateWayResult.
     */
    fun submitPhoneLogin(autoLogin: Boolean) {
        // autoLogin selects binding the gateway number to the current account instead of logging
        // in with it.
        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(gatewayToken)) {
            if (autoLogin) {
                gatewayBindAccount(phoneNum, gatewayToken)
            } else {
                gatewayLoginWithToken(phoneNum, gatewayToken)
            }
        } else {
            val result = gateWayResult
            val service = accountService
            if (result != null && service != null) {
                val userId: UserId = GuidQB("android-test")
                // The second gateway request asks for the raw phone and passes the carrierUrlInfo
                // from the first result, which yields the number and token used below.
                val param = GatewayParam(getRawPhone = true, userId = userId, carrierUrlInfo = result.carrierUrlInfo)
                service.getGatewayPhone(param, com.tencent.lu.extension.phone.ResultCallback<ApiResult<GatewayResult>> {
                    if (it is ApiResult.Success) {
                        if (autoLogin) {
                            // Only this branch caches both values. For example, a non-autoLogin
                            // success stores phoneNum through gatewayLoginWithToken but leaves
                            // gatewayToken empty, so the next submit fetches again.
                            phoneNum = it.data.phoneNum
                            gatewayToken = it.data.token
                            gatewayBindAccount(it.data.phoneNum, it.data.token)
                        } else {
                            gatewayLoginWithToken(it.data.phoneNum, it.data.token)
                        }
                    } else if (it is ApiResult.Failure) {
                        // isVerifyCode is true and fromBind follows autoLogin, so the error text
                        // and the report match the bind or login path.
                        handleLoginError(autoLogin, it.error.code, true, true, LULoginType.PHONE)
                    }
                })
            } else {
                // No cached gateway result or no service: reported with error 1 and isVerifyCode
                // false.
                handleLoginError(autoLogin, 1, false, true, LULoginType.PHONE)
            }
        }
    }

    /**
     * Gateway login: phoneNum is recorded first for handleLoginResult, and a missing service
     * reports a generic failure with isGateway true.
     */
    private fun gatewayLoginWithToken(phoneNo: String, token: String) {
        phoneNum = phoneNo
        val service = loginService
        if (service == null) {
            onLoginFailed(true, LULoginType.PHONE)
        } else {
            service.login(LUGatewayLoginInfo(phoneNo, token, "android-test"), com.tencent.lu.ResultCallback { result: Result2<LUUserInfo> ->
                handleLoginResult(true, LULoginType.PHONE, result)
            })
        }
    }

    /**
     * SMS code login; same pattern as the gateway login but reported with isGateway false.
     */
    fun phoneLogin(phoneNo: String, verifyCode: String) {
        phoneNum = phoneNo
        val service = loginService
        if (service == null) {
            onLoginFailed(false, LULoginType.PHONE)
        } else {
            service.login(LUPhoneLoginInfo(phoneNo, verifyCode), com.tencent.lu.ResultCallback { result: Result2<LUUserInfo> ->
                handleLoginResult(false, LULoginType.PHONE, result)
            })
        }
    }

    /**
     * The QQ manager is initialized only once. The access token is sent through the ILUService
     * object itself rather than loginService, so a null luCore does not stop this path.
     */
    fun qqLogin(context: Context) {
        if (qqApi == null) {
            qqApi = QQLoginManager(object : QQAppIdProvider {
                override fun getAppId(): String = QQ_APP_ID
            })
            qqApi?.init(context)
        }
        val callBack: QQLoginCallback = object : QQLoginCallback {
            override fun onLoginSuccess(loginInfo: QQLoginInfo) {
                RAFT.get(ILUService::class.java).login(LUQQLoginInfo(QQ_APP_ID, loginInfo.accessToken), com.tencent.lu.ResultCallback { result: Result2<LUUserInfo> ->
                    handleLoginResult(false, LULoginType.QQ, result)
                })
            }

            // SDK errors of any code end in the generic failure toast and failure type "4".
            override fun onLoginError(error: Int, errorMsg: String?) {
                onLoginFailed(false, LULoginType.QQ)
            }
        }
        qqApi?.login(callBack)
    }

    /**
     * Returns after a toast when WX is not installed, so the manager is never created in that
     * case. On success the SDK's code is exchanged through ILUService.login.
     */
    fun wxLogin(context: Context) {
        if (!isWxInstalled(context)) {
            ToastBuilder.makeText(context, AppContext.get().getString(R.string.login_frame_weixin_uninstall), Toast.LENGTH_SHORT).show()
            return
        }
        if (wxApi == null) {
            wxApi = WxLoginManager(object : WxAdapter {
                override val wxAppId: String
                    get() = WX_APP_ID
            })
            wxApi?.attach(context)
        }
        wxApi?.login(object : WxLoginCallback {
            override fun onSuccess(loginInfo: WxLoginInfo) {
                val data: LULoginInfo = LUWxLoginInfo(WX_APP_ID, loginInfo.code)
                RAFT.get(ILUService::class.java).login(data, com.tencent.lu.ResultCallback { result: Result2<LUUserInfo> ->
                    handleLoginResult(false, LULoginType.WX, result)
                })
            }

            override fun onFailure(error: Int, errorMsg: String?) {
                onLoginFailed(false, LULoginType.WX)
            }
        })
    }

    /**
     * A new API object is created on each check, using the same WX_APP_ID as the login.
     */
    private fun isWxInstalled(activity: Context): Boolean {
        return WXAPIFactory.createWXAPI(activity, WX_APP_ID).isWXAppInstalled
    }

    /**
     * Every call is null-safe, so this can run whether or not each flow was started.
     */
    fun releaseSdks() {
        captchaVerifier?.unregister()
        wxApi?.detach()
        qqApi?.release()
    }

    /**
     * When loginService is null, nothing happens and no bind result is posted.
     */
    private fun gatewayBindAccount(phoneNo: String, token: String) {
        loginService?.bind(LUGatewayLoginInfo(phoneNo, token, "android-test"), com.tencent.lu.ResultCallback { result: Result2<LUBindInfo> ->
            handleBindResult(true, result)
        })
    }

    /**
     * SMS code bind; the result is handled with fromGateWay false.
     */
    fun phoneBind(phoneNo: String, verifyCode: String) {
        loginService?.bind(LUPhoneLoginInfo(phoneNo, verifyCode), com.tencent.lu.ResultCallback { result: Result2<LUBindInfo> ->
            handleBindResult(false, result)
        })
    }

    /**
     * Used when a login service is missing or a third-party SDK fails; always reports failure type
     * "4".
     */
    private fun onLoginFailed(
        isGateway: Boolean,
        loginType: LULoginType
    ) {
        Toast.makeText(AppContext.get(), AppContext.get().getString(R.string.login_frame_failed), Toast.LENGTH_SHORT).show()
        reportLoginFailure(isGateway, "4", loginType)
    }

    /**
     * On success this enables gateway login, then stores the uid, the logged-in flag and a short
     * type code. It decodes the optional business bytes as UTF-8 JSON into UserInfo and stores the
     * Base64 token. PHONE users are posted at once with the formatted phoneNum; other types wait
     * for fetchBindList. A failure goes to handleLoginError as a non-bind, non-verify-code error.
     */
    private fun handleLoginResult(isGateway: Boolean, loginType: LULoginType, loginInfo: Result2<LUUserInfo>) {
        if (loginInfo is Result2.Success) {
            AccountSettings.getInstance().isGatewayEnabled = true
            AccountSettings.getInstance().setUserId(loginInfo.data.uid.toString())
            AccountSettings.getInstance().setLoggedIn(true)
            AccountSettings.getInstance().setLoginType(loginTypeCode(loginInfo.data.type))

            val data = loginInfo.data.bussinessData
            if (data != null) {
                val userInfo: UserInfo? = GsonUtils.fromJson(String(data, Charsets.UTF_8), UserInfo::class.java)
                AccountSettings.getInstance().setUserInfo(userInfo)
            }

            val service = loginService
            if (service != null) {
                val tokenInfo = service.obtainToken()
                if (tokenInfo != null) {
                    AccountSettings.getInstance().setToken(Base64.encodeToString(tokenInfo.token, 0))
                }
            }

            // The branch follows the type returned by the server, not the loginType argument.
            if (loginInfo.data.type == LULoginType.PHONE) {
                AccountSettings.getInstance().setBindPhone(PhoneNumberFormatter.format(phoneNum))
                userInfo.setValue(loginInfo.data)
            } else {
                fetchBindList(loginInfo.data)
            }

            // Success is reported straight away, even while the bind list request for non-PHONE
            // logins is still pending.
            reportLoginSuccess(isGateway, loginType)

        } else if (loginInfo is Result2.Failure) {
            handleLoginError(false, loginInfo.error.code, false, isGateway, loginType)
        }
    }

    /**
     * Login reports use user type "1" and operation state "1" for success, "0" for failure.
     */
    private fun reportLoginSuccess(
        isGateway: Boolean,
        loginType: LULoginType
    ) {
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
     * Marks the user logged out and shows either the offline toast (failure type "2") or the
     * mapped error text ("1" known, "3" unknown). It then posts null to bindInfo or userInfo
     * depending on fromBind.
     */
    private fun handleLoginError(
        fromBind: Boolean,
        error: Int,
        isVerifyCode: Boolean,
        isGateway: Boolean,
        loginType: LULoginType
    ) {
        AccountSettings.getInstance().setLoggedIn(false)
        if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
            ToastBuilder.makeText(AppContext.get(), AppContext.get().getString(R.string.login_network_error_toast), Toast.LENGTH_SHORT).show()
            if (fromBind) {
                reportBindFailure(isGateway, "2")
            } else {
                reportLoginFailure(isGateway, "2", loginType)
            }
        } else {
            ToastBuilder.makeText(AppContext.get(), LoginErrorHelper.getErrorMessage(isVerifyCode, fromBind, error), Toast.LENGTH_SHORT).show()
            if (fromBind) {
                reportBindFailure(isGateway, errorTypeOf(error))
            } else {
                reportLoginFailure(isGateway, errorTypeOf(error), loginType)
            }
        }
        if (fromBind) {
            bindInfo.setValue(null)
        } else {
            userInfo.setValue(null)
        }
        // Disabling gateway login makes the next loginByGateway skip the cached result and request
        // a fresh one.
        AccountSettings.getInstance().isGatewayEnabled = false
    }

    /**
     * Success shows a toast, stores the formatted account id as the bound phone, re-enables
     * gateway login and reports. Failure disables gateway login and posts null to bindInfo. A
     * message containing the REQUIRE_BIND_PHONE digits (e.g. text with "-10012") raises
     * bindRequired with type "3" and no toast. Any other failure reports type "2" when offline, or
     * the mapped type otherwise.
     */
    private fun handleBindResult(fromGateWay: Boolean, bindResult: Result2<LUBindInfo>) {
        if (bindResult is Result2.Success) {
            Toast.makeText(AppContext.get(), AppContext.get().getString(R.string.login_frame_bind_success), Toast.LENGTH_SHORT).show()
            AccountSettings.getInstance().setBindPhone(PhoneNumberFormatter.format(bindResult.data.accountId))
            bindInfo.setValue(bindResult.data)
            AccountSettings.getInstance().isGatewayEnabled = true
            reportBindSuccess(fromGateWay)
        } else if (bindResult is Result2.Failure) {
            AccountSettings.getInstance().isGatewayEnabled = false
            bindInfo.setValue(null)
            val errorMsg = bindResult.error.message
            if (errorMsg != null && errorMsg.contains(REQUIRE_BIND_PHONE.toString())) {
                bindRequired.setValue(true)
                reportBindFailure(fromGateWay, "3")
                return
            }
            bindRequired.setValue(false)
            if (!NetworkUtils.isNetworkAvailable(Int.MAX_VALUE)) {
                ToastBuilder.makeText(AppContext.get(), AppContext.get().getString(R.string.login_network_error_toast), Toast.LENGTH_SHORT).show()
                reportBindFailure(fromGateWay, "2")
            } else {
                ToastBuilder.makeText(AppContext.get(), LoginErrorHelper.getErrorMessage(false, true, bindResult.error.code), Toast.LENGTH_SHORT).show()
                reportBindFailure(fromGateWay, errorTypeOf(bindResult.error.code))
            }
        }
    }

    /**
     * Together with "2" for offline and "4" from onLoginFailed, this gives the failure types sent
     * to LoginOperationBean.
     */
    private fun errorTypeOf(error: Int): String {
        return if (LoginErrorHelper.isKnownError(error)) {
            "1"
        } else "3"
    }

    /**
     * Bind reports use user type "2" and always the PHONE operation type, with the gateway flag
     * choosing the variant.
     */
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
     * Stores the list and records any PHONE entry's account id (unformatted) as the bound phone;
     * when several exist, the last one wins. The user is posted whether the fetch succeeds or
     * fails, so a failed fetch does not block login. When loginService is null, no user is posted.
     */
    private fun fetchBindList(loginInfo: LUUserInfo) {
        val service = loginService
        if (service != null) {
            service.getBindList(com.tencent.lu.ResultCallback { result: Result2<List<LUBindInfo>> ->
                if (result is Result2.Success) {
                    bindList = result.data
                    var tLog = "账号绑定:"
                    bindList?.forEach {
                        if (it.loginType == LULoginType.PHONE) {
                            AccountSettings.getInstance().setBindPhone(it.accountId)
                        }
                        tLog = "$tLog\n${it.accountId}, type: ${it.loginType}, name: ${it.nick}"
                    }
                    userInfo.setValue(loginInfo)
                } else if (result is Result2.Failure) {
                    userInfo.setValue(loginInfo)
                }
            })
        }
    }

    /**
     * ANONYMOUS shares "qq" with QQ, and every type not listed maps to "0".
     */
    private fun loginTypeCode(type: LULoginType): String {
        return when (type) {
            LULoginType.WX -> "wx"
            LULoginType.QQ, LULoginType.ANONYMOUS -> "qq"
            LULoginType.PHONE -> "ph"
            else -> "0"
        }
    }

    /**
     * REQUIRE_BIND_PHONE is compared with the error code in loginByGateway but searched for as
     * text in the error message in handleBindResult.
     */
    companion object {
        private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
        /** The app's WeChat app id: login, the WeChat-installed check and share use this one. */
        const val WX_APP_ID = "YOUR_WX_APP_ID"
        private const val CAPTCHA_APP_ID = "YOUR_CAPTCHA_APP_ID"

        // Error code meaning the phone number has to be bound first
        private const val REQUIRE_BIND_PHONE = -10012
    }
}
