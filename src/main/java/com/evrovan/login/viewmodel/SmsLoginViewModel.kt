/*
 * Runs an SMS verification screen: sending a code (through the parent model) starts a 60-second
 * countdown, a masked phone number can be looked up in full, and a phone number plus code can be
 * submitted to close the account. Each request runs on the io scheduler and delivers its result on
 * the main thread, where it is published through LiveData and its subscription is passed to
 * addDisposable. The countdown timer is linked to this model at construction and cancelled in
 * onCleared.
 */
package com.evrovan.login.viewmodel

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.evrovan.lib.common.context.AppContext
import com.evrovan.login.AccountSettings
import com.evrovan.login.LoginResources
import com.evrovan.login.api.AccountApi
import com.evrovan.login.api.AccountApiConfig
import com.evrovan.login.error.LoginErrorHelper
import com.evrovan.login.fragment.SmsCountDownTimer
import com.evrovan.okhttp.ResponseConsumer
import com.evrovan.service.IRetrofitService
import com.tencent.raft.raftframework.RAFT

import okhttp3.MediaType
import okhttp3.RequestBody

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

class SmsLoginViewModel(application: Application) : LoginViewModel(application) {
    /**
     * Holds the full number from fetchOriginPhone, or null after any error.
     */
    var originPhoneLive = MutableLiveData<String?>()
        private set
    /**
     * True once closing the account has succeeded and logout has run; false after an error code or
     * a stream failure.
     */
    var verifySuccessLive = MutableLiveData<Boolean>()
        private set

    /** The resend button's text: the count-down, then the retry text. */
    val tipLive = MutableLiveData<String>()

    /**
     * Read once, when the model is constructed.
     */
    val retryAgainText: String =
        AppContext.getContext().getString(LoginResources.StringRes.login_frame_retry_again_code)

    /**
     * 60000 ms at 1000 ms per tick gives 60 ticks.
     */
    private val countDownMillis: Long = 60000
    private val tickMillis: Long = 1000

    // 短信验证码倒计时
    private val countDownTimer = SmsCountDownTimer(countDownMillis, tickMillis)

    /**
     * Property initializers and init blocks run in declaration order, so the timer already exists
     * here.
     */
    init {
        countDownTimer.setViewModel(this)
    }

    private var apiService: AccountApi =
        RAFT.get(IRetrofitService::class.java).createService(AccountApiConfig::class.java)

    override fun sendSmsCode(activity: Activity, phoneNum: String) {
        // The countdown starts as soon as the parent call returns.
        super.sendSmsCode(activity, phoneNum)
        countDownTimer.start()
    }

    /**
     * 获取原始手机号
     * @param maskPhone 掩码手机号
     */
    fun fetchOriginPhone(maskPhone: String): Unit{
        // Results come back on the main thread, which setValue requires.
        val disposable = apiService.getUserPhone(maskPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseConsumer<String?>() {
                    override fun onError(errorCode: Int) {
                        super.onError(errorCode)
                        originPhoneLive.setValue(null)
                    }

                    override fun onSuccess(t: String?) {
                        super.onSuccess(t)
                        originPhoneLive.setValue(t)
                    }
                }, {
                    originPhoneLive.setValue(null)
                })
        addDisposable(disposable)
    }

    fun closeAccount(activity: Activity, phoneNum: String, verifyCode: String) = run {
        val json = JSONObject()
        // If a put fails, the trace is printed and the request is still sent.
        try {
            json.put("phoneNumber", phoneNum)
            json.put("smsCode", verifyCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 提交手机号和验证码，成功后退出登录
        val disposable = apiService
                .closeAccount(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerifyCallback(activity, this), {
                    verifySuccessLive.setValue(false)
                })
        addDisposable(disposable)
    }


    /**
     * A nested class, not an inner one, so it is given the model explicitly.
     */
    class VerifyCallback(private val activity: Activity, private val model: SmsLoginViewModel) : ResponseConsumer<Any>() {
        override fun onError(errorCode: Int) {
            super.onError(errorCode)
            LoginErrorHelper.showError(activity, errorCode)
            model.verifySuccessLive.setValue(false)
        }

        override fun onSuccess(t: Any) {
            super.onSuccess(t)
            // Logout runs before true is published, so observers react after the session has
            // ended.
            AccountSettings.getInstance().logout()
            model.verifySuccessLive.setValue(true)
        }
    }

    fun startCountdown() {
        countDownTimer.start()
    }

    fun cancelCountdown() {
        countDownTimer.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops ticks from reaching a model that has been cleared.
        countDownTimer.cancel()
    }

    fun onCountdownFinished() {
        countDownTimer.onFinish()
    }

}
