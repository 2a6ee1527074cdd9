/*
 * Tests the login SDK's phone client and core against the shared login server from LuTestSupport.
 * The areas covered are the security check and SMS codes, phone, gateway, QQ and WeChat logins,
 * binding, session tokens, refresh, expiry, logout, and the user cache across clients. Each test
 * takes new clients from clients() and makes callback-style calls; the imported helpers core and
 * phone return what the callback received, and coreError returns the error. Gateway tests set up a
 * cellular network in Robolectric's connectivity shadow and bring it up from a background thread
 * once the SDK registers a network request. The Network shadow named in @Config decides whether
 * connections over that network succeed.
 */
package com.tencent.lu

import android.app.Application
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.tencent.lu.LuTestSupport.clients
import com.tencent.lu.LuTestSupport.core
import com.tencent.lu.LuTestSupport.coreError
import com.tencent.lu.LuTestSupport.phone
import com.tencent.lu.LuTestSupport.server
import com.tencent.lu.LuTestSupport.textCode
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LUGatewayLoginInfo
import com.tencent.lu.api.LULoginType
import com.tencent.lu.api.LUOAuthTokenInfo
import com.tencent.lu.api.LUPhoneLoginInfo
import com.tencent.lu.api.LUQQLoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.LUWxLoginInfo
import com.tencent.lu.extension.phone.ApiResult
import com.tencent.lu.extension.phone.model.CaptchaType
import com.tencent.lu.extension.phone.model.GatewayParam
import com.tencent.lu.extension.phone.model.GatewayResult
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SecCheckResult
import com.tencent.lu.extension.phone.model.SmsCodeParam
import com.tencent.lu.extension.qqsdk.QQAppIdProvider
import com.tencent.lu.extension.qqsdk.QQLoginActivity
import com.tencent.lu.extension.qqsdk.QQLoginCallback
import com.tencent.lu.extension.qqsdk.QQLoginInfo
import com.tencent.lu.extension.qqsdk.QQLoginManager
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.protocol.AuthReply
import com.tencent.lu.internal.protocol.AuthRequest
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The login jobs, through the clients LUTask builds, against the login server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobsTest {

    /**
     * Logs in with a number and the code texted to it, and returns the user that the core callback
     * delivers.
     */
    private fun phoneLogin(core: LUCore, number: String, code: String): LUUserInfo =
        core { core.login(LUPhoneLoginInfo(number, code), it) }

    /** Whether the server still takes a session (asked directly, as the SDK asks). */
    private fun serverTakes(core: LUCore, uid: Long, token: ByteArray): Boolean = runBlocking {
        try {
            core.sendRequest(ActionType.Auth, AuthRequest(1000, uid, token.toByteString()), AuthReply.ADAPTER, AuthReply::class.java)
            true
        } catch (e: ServiceException) {
            false
        }
    }

    @Test
    fun securityCheckSignsTheSmsCodeRequest() {
        val phone = clients().phoneClient!!
        // The check returns a risk level and a signature, and the signature has to accompany the
        // SMS code request.
        val check = phone<SecCheckResult> { phone.secCheck(SecCheckParam("13800000001"), it) } as ApiResult.Success
        assertEquals(2, check.data.risk) // risk free: no captcha
        // A made-up signature is refused with 10001.
        val forged = phone<Unit> { phone.requestSmsCode(SmsCodeParam("13800000001", "forged", CaptchaType.None), it) }
        assertEquals(10001, (forged as ApiResult.Failure).error.code)
        val sent = phone<Unit> { phone.requestSmsCode(SmsCodeParam("13800000001", check.data.signature, CaptchaType.None), it) }
        assertTrue(sent is ApiResult.Success)
        // The server records the code it texted, and that code is six characters long.
        assertEquals(6, server.smsCodeSentTo("13800000001").length)
    }

    @Test
    fun smsCodeNeedsACaptchaTicketWhenTheCheckAsks() {
        val phone = clients().phoneClient!!
        // Texting this number once first makes the next check report it as risky.
        textCode(phone, "13800000002")
        val check = phone<SecCheckResult> { phone.secCheck(SecCheckParam("13800000002"), it) } as ApiResult.Success
        assertEquals(1, check.data.risk) // texted before: risky
        val bare = phone<Unit> { phone.requestSmsCode(SmsCodeParam("13800000002", check.data.signature, CaptchaType.None), it) }
        assertEquals(10002, (bare as ApiResult.Failure).error.code)
        // The cast to MutableMap lets the test add the ticket and randstr to the map that
        // CaptchaType.TCaptcha carries, before the request that names TCaptcha.
        CaptchaType.TCaptcha.ext as MutableMap += mapOf("ticket" to "t1", "randstr" to "r1")
        val sent = phone<Unit> { phone.requestSmsCode(SmsCodeParam("13800000002", check.data.signature, CaptchaType.TCaptcha), it) }
        assertTrue(sent is ApiResult.Success)
    }

    @Test
    fun phoneLoginWithTheTextedCode() {
        val services = clients()
        val code = textCode(services.phoneClient!!, "13800000003")
        val user = phoneLogin(services.luCore!!, "13800000003", code)
        assertEquals(LULoginType.PHONE, user.type)
        assertEquals(true, user.isNewUser)
        // The nick masks the middle four digits: 13800000003 becomes 138****0003.
        assertEquals("138****0003", user.nick)
        // A code logs in once.
        assertEquals(10003, coreError<LUUserInfo> { services.luCore!!.login(LUPhoneLoginInfo("13800000003", code), it) }.code)
    }

    /** A SIM with mobile data and its cellular network, which comes up when asked for. */
    private fun cellularNetwork(): Pair<ConnectivityManager, Network> {
        val app = RuntimeEnvironment.getApplication()
        val telephony = app.getSystemService(TelephonyManager::class.java)
        // Mobile data on, and the shadow's TelephonyManager is returned for the default data
        // subscription.
        shadowOf(telephony).setDataEnabled(true)
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A network with id 7, given a loopback link address, that the gateway tests announce to
        // the SDK.
        val cellular = ShadowNetwork.newInstance(7)
        shadowOf(connectivity).setLinkProperties(cellular, LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) })
        return connectivity!! to cellular
    }

    /** The cellular network comes up once the SDK asks for it. */
    private fun comesUpWhenAsked(connectivity: ConnectivityManager, cellular: Network) {
        Thread {
            // Polls every 5 ms until the SDK registers a callback, then reports the network to the
            // first one. It runs off the test thread because core and phone wait for the result
            // inside their block. If no callback is ever registered, the loop never ends.
            while (shadowOf(connectivity).networkCallbacks.isEmpty()) Thread.sleep(5)
            shadowOf(connectivity).networkCallbacks.first().onAvailable(cellular)
        }.start()
    }

    @Test
    @Config(shadows = [CellularNetworkShadow::class])
    fun gatewayNumberFetchAndGatewayLogin() {
        val (connectivity, cellular) = cellularNetwork()
        val services = clients()
        val result = phone<GatewayResult> {
            // getRawPhone = true; the number that comes back must be 13 followed by nine digits.
            services.phoneClient!!.getGatewayPhone(GatewayParam(getRawPhone = true), it)
            comesUpWhenAsked(connectivity, cellular)
        } as ApiResult.Success
        assertTrue(result.data.phoneNum.matches(Regex("13\\d{9}")))
        // The cellular request ends with the fetch, on both of the SDK's clients.
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
        core<com.tencent.lu.api.GatewayResult> {
            services.luCore!!.getGatewayPhone(com.tencent.lu.api.GatewayParam(), it)
            comesUpWhenAsked(connectivity, cellular)
        }
        assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
        // The number and token come from the phone client's fetch but are used by the core login.
        val user = core<LUUserInfo> { services.luCore!!.login(LUGatewayLoginInfo(result.data.phoneNum, result.data.token, "android-test"), it) }
        assertEquals(LULoginType.PHONE, user.type)
        // The gateway token logs in once.
        assertEquals(10003, coreError<LUUserInfo> { services.luCore!!.login(LUGatewayLoginInfo(result.data.phoneNum, result.data.token), it) }.code)
    }

    @Test
    @Config(shadows = [DeadCellularNetworkShadow::class])
    fun aCarrierFetchThatFailsLeavesTheSdkWorking() {
        val (connectivity, cellular) = cellularNetwork()
        val services = clients()
        // DeadCellularNetworkShadow makes every connection over the network throw an IOException,
        // so the fetch ends in an error. The text-code login that follows must still succeed.
        coreError<com.tencent.lu.api.GatewayResult> {
            services.luCore!!.getGatewayPhone(com.tencent.lu.api.GatewayParam(), it)
            comesUpWhenAsked(connectivity, cellular)
        }
        val code = textCode(services.phoneClient!!, "13800000005")
        assertEquals(LULoginType.PHONE, phoneLogin(services.luCore!!, "13800000005", code).type)
    }

    @Test
    fun qqLoginThroughTheQqSdk() {
        val app = RuntimeEnvironment.getApplication()
        val core = clients().luCore!!
        // The same app id "1101" is passed again in LUQQLoginInfo below.
        val manager = QQLoginManager(object : QQAppIdProvider {
            override fun getAppId() = "1101"
        })
        manager.init(app)
        // await returns once done is called; onLoginError fails the test by throwing.
        val info = LuTestSupport.await<QQLoginInfo> { done ->
            manager.login(object : QQLoginCallback {
                override fun onLoginSuccess(info: QQLoginInfo) = done(info)
                override fun onLoginError(errCode: Int, errMsg: String?) = throw AssertionError(errMsg)
            })
            // manager.login starts QQLoginActivity. The test builds that activity from the started
            // intent, which completes the login and calls back.
            Robolectric.buildActivity(QQLoginActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }
        val user = core<LUUserInfo> { core.login(LUQQLoginInfo("1101", info.accessToken), it) }
        assertEquals(LULoginType.QQ, user.type)
        // Logging in again with the same token gives the same uid, and the user is no longer new.
        val again = core<LUUserInfo> { core.login(LUQQLoginInfo("1101", info.accessToken), it) }
        assertEquals(user.uid, again.uid)
        assertEquals(false, again.isNewUser)
    }

    @Test
    fun wechatLoginByCode() {
        val core = clients().luCore!!
        val user = core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-wx"), it) }
        assertEquals(LULoginType.WX, user.type)
        val oauth = core<LUOAuthTokenInfo> { core.obtainOAuthToken(it) }
        assertEquals(LULoginType.WX, oauth.type)
        // After a WeChat login, the OAuth token carries the login code as its access token.
        assertEquals("code-wx", oauth.accessToken)
    }

    @Test
    fun bindAnAccountAndReadTheBindList() {
        val services = clients()
        val core = services.luCore!!
        // Binding needs a logged-in user, so a phone login comes first.
        phoneLogin(core, "13800000004", textCode(services.phoneClient!!, "13800000004"))
        val bound = core<LUBindInfo> { core.bind(LUWxLoginInfo("wx01", "code-bind"), it) }
        assertEquals(LULoginType.WX, bound.loginType)
        // The bind list holds exactly the one bound account, and unbinding empties it.
        assertEquals(listOf(bound.accountId), core<List<LUBindInfo>> { core.getBindList(it) }.map { it.accountId })
        core<Unit> { core.unbind(bound, it) }
        assertTrue(core<List<LUBindInfo>> { core.getBindList(it) }.isEmpty())
    }

    @Test
    fun sessionTokenOfTheLoggedInUser() {
        val core = clients().luCore!!
        // Before any login there is no token.
        assertNull(core.obtainToken())
        val user = core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-token"), it) }
        val token = core.obtainToken()!!
        assertEquals(user.uid, token.uid)
        // The session token is 16 bytes, and the server accepts it for that uid.
        assertEquals(16, token.token.size)
        assertTrue(serverTakes(core, token.uid, token.token))
    }

    @Test
    fun refreshTokenReplacesTheSession() {
        val core = clients().luCore!!
        core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-refresh"), it) }
        val before = core.obtainToken()!!
        core<Unit> { core.refreshToken(it) }
        val after = core.obtainToken()!!
        assertFalse(before.token.contentEquals(after.token))
        assertTrue(serverTakes(core, after.uid, after.token))
        // After the refresh, the server refuses the old token.
        assertFalse(serverTakes(core, before.uid, before.token))
    }

    @Test
    fun sessionCheckRefreshesAnExpiredSession() {
        val core = clients().luCore!!
        // A lifetime of 0 makes the session expire at once. The finally block restores 2 * 60 * 60
        // * 1000 = 7,200,000 ms even if the login throws, because the server is shared.
        server.setSessionLifetimeMillis(0)
        try {
            core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-auth"), it) }
        } finally {
            server.setSessionLifetimeMillis(2 * 60 * 60 * 1000L)
        }
        val expired = core.obtainToken()!!
        core<Unit> { core.auth(false, it) } // -10001, then refreshed
        val refreshed = core.obtainToken()!!
        assertFalse(expired.token.contentEquals(refreshed.token))
        core<Unit> { core.auth(false, it) }
        // The second check keeps the same token because the refreshed session is within its
        // two-hour lifetime.
        assertArrayEquals(refreshed.token, core.obtainToken()!!.token)
    }

    @Test
    fun logoutLocallyOrTellingTheServer() {
        val core = clients().luCore!!
        core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-logout"), it) }
        val local = core.obtainToken()!!
        // logout(false) clears only the local session: getUserInfo then fails with -2, while the
        // server still accepts the old token.
        core<Unit> { core.logout(false, it) }
        assertNull(core.obtainToken())
        assertEquals(-2, coreError<LUUserInfo> { core.getUserInfo(true, it) }.code)
        assertTrue(serverTakes(core, local.uid, local.token))

        core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-logout"), it) }
        val told = core.obtainToken()!!
        // logout(true) also ends the session on the server, so the old token is refused
        // afterwards.
        core<Unit> { core.logout(true, it) }
        assertNull(core.obtainToken())
        assertFalse(serverTakes(core, told.uid, told.token))
    }

    @Test
    fun cachedUserInfoOutlivesTheClient() {
        val core = clients().luCore!!
        val user = core<LUUserInfo> { core.login(LUWxLoginInfo("wx01", "code-cache"), it) }
        assertEquals(user, core<LUUserInfo> { core.getUserInfo(true, it) })
        // A client built afresh (as at the next start) reads it from the app's preferences.
        val next = clients().luCore!!
        // The new clients return the cached uid and nick without a new login.
        assertEquals(user.uid, core<LUUserInfo> { next.getUserInfo(true, it) }.uid)
        assertEquals(user.nick, core<LUUserInfo> { next.getUserInfo(true, it) }.nick)
    }
}
