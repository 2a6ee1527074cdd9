/*
 * Exercises the main login page end to end under Robolectric. The tests cover routing to the page,
 * SMS login with the resend countdown and captcha, and the agreement gate with a wrong code. They
 * also open the agreement link to the privacy page, log in with WeChat and then clear the session,
 * and log in with QQ where a phone must be bound. Each test opens the page through authenticate
 * and polls the main looper with until, and each code comes from the login server's record. The
 * countdown runs on looper time moved forward with advance.
 */
package com.evrovan.login

import android.app.Activity
import android.text.Spanned
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.evrovan.login.LoginScreens.advance
import com.evrovan.login.LoginScreens.authenticate
import com.evrovan.login.LoginScreens.loginServer
import com.evrovan.login.LoginScreens.next
import com.evrovan.login.LoginScreens.noticed
import com.evrovan.login.LoginScreens.passCaptcha
import com.evrovan.login.LoginScreens.service
import com.evrovan.login.LoginScreens.shows
import com.evrovan.login.LoginScreens.signOut
import com.evrovan.login.LoginScreens.tap
import com.evrovan.login.LoginScreens.until
import com.evrovan.login.LoginScreens.view
import com.evrovan.login.error.LoginErrorHelper
import com.evrovan.page.view.CodeEditText
import com.evrovan.page.view.ColorUrlSpanWithoutUnderline
import com.tencent.lu.extension.qqsdk.QQLoginActivity
import com.tencent.qqlive.modules.vb.router.core.RouteInterceptor
import com.tencent.qqlive.modules.vb.router.core.RouteRequest
import com.tencent.qqlive.modules.vb.router.core.RouteResult
import com.tencent.qqlive.modules.vb.router.manager.VBRouterManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main login page: SMS, WeChat and QQ logins, the agreements, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {

    /**
     * Starts the servers once for the class, before the app boots.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = LoginScreens.startServers()
    }

    /**
     * Matches on exact text; on a miss the error lists every shown text.
     */
    private fun find(page: Activity, text: String) =
        LoginScreens.find(page.window.decorView, text) ?: throw AssertionError("no $text in " + LoginScreens.texts(page.window.decorView))

    /** The main page with a typed phone number and the agreement ticked, its SMS code asked for. */
    private fun askCode(page: Activity, phone: String) {
        until("the phone entry") { shows(page, "手机号登录") }
        view<EditText>(page, R.id.et_input_number_phone_code).setText(phone)
        view<CheckBox>(page, R.id.checkbox_allow_privacy).isChecked = true
        tap(find(page, "获取验证码"))
    }

    @Test
    fun smsLoginWithCountDownResendAndCaptcha() {
        // The route table knows the login page.
        val routed = mutableListOf<RouteResult>()
        // Collects each route result, so the check below needs exactly one SUCCESS.
        val interceptor = RouteInterceptor { _, result -> routed.add(result) }
        VBRouterManager.getInstance().navigate(RouteRequest.RouteRequestBuilder().setUrl("/login/main").build(), interceptor)
        until("the route") { routed == listOf(RouteResult.SUCCESS) }

        val results = mutableListOf<String>()
        val page = authenticate(1, results = results)
        // No carrier number here: the page asks for a phone number, eleven digits.
        until("the phone entry") { shows(page, "手机号登录") }
        val phone = view<EditText>(page, R.id.et_input_number_phone_code)
        // Ten digits, one short, so the button stays disabled.
        phone.setText("1380000001")
        assertFalse(find(page, "获取验证码").isEnabled)
        askCode(page, "13800000011")

        // First code for the phone: no captcha; the SMS page counts down, then offers a resend.
        until("the SMS page") { shows(page, "138****0011") }
        val first = loginServer.smsCodeSentTo("13800000011")
        // Right after the code is sent, the button shows 60s and is disabled.
        assertFalse(find(page, "重新获取(60s)").isEnabled)
        // Looper time moves 30 s, so the label reads 30s.
        advance(30)
        assertTrue(shows(page, "重新获取(30s)"))
        // Another 31 s makes 61 s in total, past the 60 s countdown, so the plain resend label
        // appears.
        advance(31)
        tap(find(page, "重新获取"))
        // The resend asks for a captcha: the page hands its ticket back and the code is texted.
        passCaptcha()
        // The resend must produce a code different from the first one.
        until("the new code") { loginServer.smsCodeSentTo("13800000011") != first }
        // The countdown restarts at 60s after the resend.
        assertTrue(shows(page, "重新获取(60s)"))

        view<CodeEditText>(page, R.id.et_input_number_sms_code_one).setText(loginServer.smsCodeSentTo("13800000011"))
        until("the login") { results == listOf("1") }
        // A successful login finishes the page.
        assertTrue(page.isFinishing)
        assertTrue(service.isLoggedIn)
        assertTrue(service.isVerified)
        assertEquals("ph", service.userType)
        assertEquals("138****0011", service.phoneNum)
        // With no other name, the nickname is the masked number.
        assertEquals("138****0011", service.userInfo.nickName)
        assertEquals(service.userInfo.uid, service.userId)
        // Only checks that the token is longer than 20 characters.
        assertTrue(service.token.length > 20)
    }

    @Test
    fun agreementFirstAndAWrongCodeSaysSo() {
        // Online, because the pages check the network before showing error messages.
        LoginScreens.online()
        val results = mutableListOf<String>()
        val page = authenticate(1, results = results)
        until("the phone entry") { shows(page, "手机号登录") }
        view<EditText>(page, R.id.et_input_number_phone_code).setText("13800000012")
        // Tapped without the agreement ticked, so only the notice appears.
        tap(find(page, "获取验证码"))
        assertTrue(noticed(page, "请先阅读并同意用户协议和隐私政策"))
        askCode(page, "13800000012")
        until("the SMS page") { shows(page, "138****0012") }
        // A code the server did not send, so the login fails.
        view<CodeEditText>(page, R.id.et_input_number_sms_code_one).setText("000000")
        until("the failure") { noticed(page, "登录失败") }
        // A failure reports nothing to the callback and leaves the page open.
        assertTrue(results.isEmpty())
        assertFalse(page.isFinishing)

        // Codes the login service answers with, as the pages word them.
        assertEquals("请输入正确的手机号", LoginErrorHelper.getErrorMessage(false, false, -10104))
        assertEquals("获取验证码太频繁，请稍后再试", LoginErrorHelper.getErrorMessage(false, true, -10110))
        // Code 1 maps to different wording depending on the first flag, so the flags choose the
        // text as well as the code.
        assertEquals("验证码获取失败，请稍后重试", LoginErrorHelper.getErrorMessage(true, true, 1))
        assertEquals("绑定失败", LoginErrorHelper.getErrorMessage(false, true, 1))
    }

    @Test
    fun agreementLinksOpenThePrivacyPage() {
        val page = authenticate(1)
        until("the agreement") { shows(page, "手机号登录") }
        val text = view<TextView>(page, R.id.tv_privacy_content)
        val links = (text.text as Spanned).getSpans(0, text.text.length, ColorUrlSpanWithoutUnderline::class.java)
        // The link whose span starts at offset 7 is clicked directly, since a span click needs no
        // touch position.
        links.first { (text.text as Spanned).getSpanStart(it) == 7 }.onClick(text)
        until("the privacy page") { shows(page, "用户服务协议") }
        val web = view<WebView>(page, R.id.login_privacy_content)
        assertEquals("https://service.example/protocol/userProtocal", shadowOf(web).lastLoadedUrl)
        // The back button must return to the main page.
        tap(view<View>(page, R.id.iv_back_login_page))
        until("the main page again") { !shows(page, "用户服务协议") }
    }

    @Test
    fun weChatLoginThroughWxEntryActivityThenClearSession() {
        // Clears any earlier session, so the WeChat login is the only one.
        signOut()
        val results = mutableListOf<String>()
        LoginScreens.weChatLogin("code-wx-1", results)
        until("the login") { results == listOf("1") }
        assertEquals("wx", service.userType)
        // The nickname comes from the WeChat account and starts with this prefix.
        assertTrue(service.userInfo.nickName.startsWith("WX user"))

        service.clearSession()
        until("the session cleared") { !service.isLoggedIn }
        // After clearing, the service reports "0" for these ids and the type, and null user info.
        assertEquals("0", service.token)
        assertEquals("0", service.userId)
        assertEquals("0", service.userType)
        assertNull(service.userInfo)
        assertFalse(service.isVerified)
    }

    @Test
    fun qqLoginThatNeedsAPhoneBindsOne() {
        signOut()
        val results = mutableListOf<String>()
        // needBind = true makes a login without a phone go on to the bind page.
        val page = authenticate(1, needBind = true, results = results)
        until("the phone entry") { shows(page, "手机号登录") }
        view<CheckBox>(page, R.id.checkbox_allow_privacy).isChecked = true
        tap(view<View>(page, R.id.iv_login_qq))
        // Only building the started QQ activity is needed for the login to continue; the test
        // sends it nothing further.
        next(QQLoginActivity::class.java)
        // Signed in with QQ and no phone bound: the bind page.
        until("the bind page") { shows(page, "绑定手机号") }
        assertEquals("qq", service.userType)
        // Not verified until a phone is bound.
        assertFalse(service.isVerified)
        view<EditText>(page, R.id.et_input_number_phone_code).setText("13800000013")
        // No captcha, because this number has not been texted before.
        tap(find(page, "获取验证码"))
        until("the SMS page") { shows(page, "138****0013") }
        view<CodeEditText>(page, R.id.et_input_number_sms_code_one).setText(loginServer.smsCodeSentTo("13800000013"))
        // A single "1" after the bind, and the page finishes.
        until("the bind") { results == listOf("1") }
        assertTrue(page.isFinishing)
        assertEquals("138****0013", service.phoneNum)
        assertTrue(service.isVerified)
    }
}
