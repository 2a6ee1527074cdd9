package com.evrovan.login

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.Signature
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evrovan.account.ILUService
import com.evrovan.login_api.LoginCallback
import com.evrovan.login_api.service.ILoginService
import com.evrovan.stubserver.StubServer
import com.evrovan.wenziplus.wxapi.WXEntryActivity
import com.tencent.extension.captcha.CaptchaActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.lu.stubserver.LoginServer
import com.tencent.raft.raftframework.RAFT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Drives the login screens under Robolectric against the two stand-in servers. */
object LoginScreens {

    val loginServer: LoginServer by lazy { LoginServer.start() }

    /** Starts both servers; call before the app boots (@BeforeClass). */
    fun startServers() {
        loginServer
        StubServer.start()
    }

    /** Idles the main looper (where results arrive) until the condition holds. */
    fun until(what: String, condition: () -> Boolean) {
        for (i in 0 until 1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    val service: ILoginService get() = RAFT.get(ILoginService::class.java)

    /** The boot registers the login SDK's clients on a worker thread. */
    fun awaitSdk() = until("the login SDK") { RAFT.get(ILUService::class.java).phoneClient != null }

    /** ILoginService.authenticate and the LoginActivity it starts; results go to [results]. */
    fun authenticate(page: Int, needBind: Boolean = false, results: MutableList<String> = mutableListOf()): FragmentActivity {
        awaitSdk()
        service.authenticate(page, "test", needBind, LoginCallback { results.add(it) })
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return start(LoginActivity::class.java, intent)
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun find(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /** The texts on screen. */
    fun texts(root: View): List<String> = when {
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether a view showing the text is on screen. */
    fun shows(activity: Activity, text: String): Boolean = shows(activity.window.decorView, text)

    fun shows(root: View, text: String): Boolean = find(root, text)?.isShown == true

    fun <T : View> view(activity: Activity, id: Int): T {
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments.last()
        return fragment.requireView().findViewById<T>(id)!!
    }

    fun tap(view: View) {
        assertTrue("$view is not enabled", view.isEnabled)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The device is online (the pages ask before the carrier check and before error messages). */
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** A notice the page showed: on the page, or as a system toast. */
    fun noticed(activity: Activity, text: String): Boolean = shows(activity, text) || lastToast() == text

    /** Clears the stored session, as the app's logout does. */
    fun signOut() {
        awaitSdk()
        service.clearSession()
        until("the session cleared") { !service.isLoggedIn && service.phoneNum == null }
    }

    /** The next activity started, as the app started it. */
    fun <T : Activity> next(type: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        until("a started " + type.simpleName) { app.peekNextStartedActivity() != null }
        return start(type, app.nextStartedActivity)
    }

    /** The captcha page the SMS code asked for: types a ticket into it and submits it. */
    fun passCaptcha() {
        val page = next(CaptchaActivity::class.java)
        val web = page.window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("captcha/captcha.html"))
        val bridge = shadowOf(web).getJavascriptInterface("jsBridge") as CaptchaActivity.JsBridge
        assertTrue(bridge.getAppKey().isNotEmpty())
        bridge.onTicket("ticket-1", "rand-1")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** WeChat on the device: its package, signed with the certificate the WeChat SDK checks. */
    fun installWeChat() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        })
    }

    /** Signs in with WeChat on the login page (privacy agreed); the page's results go to [results]. */
    fun weChatLogin(code: String, results: MutableList<String> = mutableListOf()) {
        installWeChat()
        val page = authenticate(1, results = results)
        until("the phone entry") { shows(page, "手机号登录") }
        view<CheckBox>(page, R.id.checkbox_allow_privacy).isChecked = true
        tap(view<View>(page, R.id.iv_login_wechat))
        answerWeChatLogin(code)
    }

    /**
     * WeChat's answer to the SendAuth request the app sent it: WeChat starts the app's
     * <package>.wxapi.WXEntryActivity through the SDK's message channel with the response.
     */
    fun answerWeChatLogin(code: String): Activity {
        val app = RuntimeEnvironment.getApplication()
        until("the request to WeChat") { shadowOf(app).peekNextStartedActivity() != null }
        val request = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", request.component!!.packageName)
        val response = SendAuth.Resp().apply {
            errCode = 0
            this.code = code
            state = request.getStringExtra("_wxapi_sendauth_req_state")
        }
        return answerWeChat(response)
    }

    /** WeChat sends its response to the app through the SDK's message channel, which starts the entry. */
    fun answerWeChat(response: BaseResp): Activity {
        val app = RuntimeEnvironment.getApplication()
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                response.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        return startWxEntry(shadowOf(app).nextStartedActivity)
    }

    /**
     * The activity that WeChat's answer starts: <package>.wxapi.WXEntryActivity, an alias in the
     * manifest; the class its target names runs.
     */
    fun startWxEntry(answer: Intent): Activity {
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        val info = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(answer.component!!, 0)
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(info.targetActivity ?: info.name) as Class<Activity>, answer)
    }

    /** WeChat's signing certificate (public), as the WeChat SDK compares it. */
    private const val WECHAT_CERTIFICATE =
        "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
}
