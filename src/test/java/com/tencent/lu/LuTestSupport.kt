package com.tencent.lu

import android.os.Looper
import android.provider.Settings
import com.evrovan.account.ILUService
import com.evrovan.boot.task.LUTask
import com.evrovan.lib.common.context.AppContext
import com.tencent.lu.extension.phone.ApiResult
import com.tencent.lu.extension.phone.ScopeHost
import com.tencent.lu.extension.phone.model.CaptchaType
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SmsCodeParam
import com.tencent.lu.stubserver.LoginServer
import com.tencent.raft.raftframework.RAFT
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

/** Runs the SDK against the login server stand-in, with the clients LUTask builds. */
object LuTestSupport {

    val server: LoginServer by lazy { LoginServer.start() }

    /** Builds and registers both clients as the boot does; returns the service holding them. */
    fun clients(): ILUService {
        server
        setAndroidId()
        AppContext.init(RuntimeEnvironment.getApplication())
        LUTask().run()
        return RAFT.get(ILUService::class.java)
    }

    /** A device's Android id (Robolectric's devices have none). */
    fun setAndroidId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    /** Starts a call and waits for its result, idling the main looper where results arrive. */
    fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val box = AtomicReference<Any?>(Unset)
        call { box.set(it) }
        for (i in 0 until 1000) {
            if (box.get() !== Unset) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no result delivered", box.get() !== Unset)
        @Suppress("UNCHECKED_CAST")
        return box.get() as T
    }

    /** A core call's data; fails the test with the call's error. */
    fun <T : Any> core(call: (ResultCallback<Result2<T>>) -> Unit): T =
        when (val r = await<Result2<T>> { done -> call(ResultCallback(done)) }) {
            is Result2.Success -> r.data
            is Result2.Failure -> throw AssertionError("call failed", r.error)
        }

    /** A core call's error. */
    fun <T : Any> coreError(call: (ResultCallback<Result2<T>>) -> Unit): LuException =
        (await<Result2<T>> { done -> call(ResultCallback(done)) } as Result2.Failure).error

    /** A phone client call's result. */
    fun <T : Any> phone(call: (com.tencent.lu.extension.phone.ResultCallback<ApiResult<T>>) -> Unit): ApiResult<T> =
        await { done -> call(com.tencent.lu.extension.phone.ResultCallback(done)) }

    /** Security check and SMS code through the phone client; returns the code the phone got. */
    fun textCode(phone: ScopeHost, number: String): String {
        val check = phone<com.tencent.lu.extension.phone.model.SecCheckResult> { phone.secCheck(SecCheckParam(number), it) }
        val signature = (check as ApiResult.Success).data.signature
        val captcha = CaptchaType.TCaptcha.also { (it.ext as MutableMap)["ticket"] = "t"; it.ext["randstr"] = "r" }
        val sent = phone<Unit> { phone.requestSmsCode(SmsCodeParam(number, signature, if (check.data.risk == 2) CaptchaType.None else captcha), it) }
        assertTrue(sent is ApiResult.Success)
        return server.smsCodeSentTo(number)
    }

    private object Unset
}
