/*
 * Runs three account tasks end to end under Robolectric. The first binds a phone when the first
 * number already belongs to another user. The second closes the account of a phone user, and the
 * third closes the account of a WeChat user who has no phone. Each test clears the session with
 * signOut and signs in through the SDK or the pages. It then opens the login activity at a page
 * number through authenticate and polls the main looper with until. Texted codes come from the
 * login server's record, and StubServer's session and request records show what the app server
 * received.
 */
package com.evrovan.login

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.evrovan.login.fragment.SmsLoginFragment
import com.evrovan.account.ILUService
import com.evrovan.login.LoginScreens.authenticate
import com.evrovan.login.LoginScreens.loginServer
import com.evrovan.login.LoginScreens.passCaptcha
import com.evrovan.login.LoginScreens.service
import com.evrovan.login.LoginScreens.shows
import com.evrovan.login.LoginScreens.signOut
import com.evrovan.login.LoginScreens.tap
import com.evrovan.login.LoginScreens.until
import com.evrovan.login.LoginScreens.view
import com.evrovan.login_api.LoginCallback
import com.evrovan.page.view.CodeEditText
import com.evrovan.stubserver.StubServer
import com.tencent.lu.LuTestSupport
import com.tencent.lu.api.LUPhoneLoginInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.LUWxLoginInfo
import com.tencent.raft.raftframework.RAFT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Binding a phone, closing the account (with and without a phone), against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Starts the servers once for the class, before any test boots the app, as startServers
     * requires.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = LoginScreens.startServers()
    }

    /**
     * A getter, so each use makes a new registry lookup instead of holding an instance.
     */
    private val sdk get() = RAFT.get(ILUService::class.java)

    /**
     * Matches on exact text anywhere under the decor view; on a miss the error lists every shown
     * text.
     */
    private fun find(page: Activity, text: String) =
        LoginScreens.find(page.window.decorView, text) ?: throw AssertionError("no $text in " + LoginScreens.texts(page.window.decorView))

    /** Types the code the login server texted to the phone into the SMS page. */
    private fun typeCode(page: Activity, phone: String) {
        // The SMS fragment must be last, because view() reads its views from the last fragment.
        until("the SMS page") { (page as FragmentActivity).supportFragmentManager.fragments.last() is SmsLoginFragment }
        // The code is polled for because the login server records it some time after the request.
        until("the code") { loginServer.smsCodeSentTo(phone) != null }
        view<CodeEditText>(page, R.id.et_input_number_sms_code_one).setText(loginServer.smsCodeSentTo(phone))
    }

    @Test
    fun bindAPhoneAndAPhoneOfAnotherUserAsksForAnother() {
        // Clears any session a previous test left, so the logins below start from none.
        signOut()
        // Someone else signs in with the first phone; this user signs in with WeChat.
        val owner = LuTestSupport.textCode(sdk.phoneClient!!, "13800000021")
        LuTestSupport.core<LUUserInfo> { sdk.luCore!!.login(LUPhoneLoginInfo("13800000021", owner), it) }
        // The WeChat login comes last, so it is the current session, and it has no phone.
        LuTestSupport.core<LUUserInfo> { sdk.luCore!!.login(LUWxLoginInfo("wx01", "code-bind-1"), it) }

        val results = mutableListOf<String>()
        // Page 2 leads to the bind page awaited next.
        val page = authenticate(2, results = results)
        until("the bind page") { shows(page, "绑定手机号") }
        view<EditText>(page, R.id.et_input_number_phone_code).setText("13800000021")
        tap(find(page, "获取验证码"))
        passCaptcha() // the phone was texted before
        typeCode(page, "13800000021")
        // The latest dialog is fetched again on each poll; == true covers the case where no dialog
        // exists yet.
        until("the bind dialog") { ShadowDialog.getLatestDialog()?.let { shows(it.window!!.decorView, "该手机号已绑定其他账号") } == true }
        val dialog = ShadowDialog.getLatestDialog()
        tap(LoginScreens.find(dialog.window!!.decorView, "更换手机号")!!)

        // Waiting until the SMS page's text is gone makes the view() calls below reach the bind
        // fragment.
        until("the bind page again") { shows(page, "绑定手机号") && !shows(page, "输入验证码") }
        view<EditText>(page, R.id.et_input_number_phone_code).setText("13800000022")
        // No captcha this time, because this number has not been texted before.
        tap(find(page, "获取验证码"))
        typeCode(page, "13800000022")
        // A single "1" means the refused first bind reported nothing to the callback.
        until("the bind") { results == listOf("1") }
        assertEquals("138****0022", service.phoneNum)
    }

    @Test
    fun closeTheAccountOfAPhoneUser() {
        signOut()
        // Page 1 is the main login page, where the number is entered.
        val login = authenticate(1)
        until("the phone entry") { shows(login, "手机号登录") }
        view<EditText>(login, R.id.et_input_number_phone_code).setText("13800000023")
        // The agreement must be ticked, or the get-code tap only shows a notice.
        view<CheckBox>(login, R.id.checkbox_allow_privacy).isChecked = true
        tap(find(login, "获取验证码"))
        typeCode(login, "13800000023")
        until("the login") { service.isLoggedIn }

        // The stored number is masked: the real one comes from the app server, then its code.
        val results = mutableListOf<String>()
        // Page 3 shows the close-account page, awaited by its text below.
        val page = authenticate(3, results = results)
        assertTrue(shows(page, "注销账号"))
        // A captcha is asked for because this number was already texted during the login above.
        passCaptcha()
        until("the code") { shows(page, "验证码将发送至 138****0023，验证后注销账号") }
        typeCode(page, "13800000023")
        until("the closing") { results == listOf("1") }
        assertFalse(service.isLoggedIn)
        // The request log is searched from its end, so only the latest close-account call is
        // checked.
        val close = StubServer.start().received().last { it.path == "/api/v1/account/close_account" }
        // The body carries the full number, not the masked one that is stored.
        assertTrue(close.bodyText().contains("13800000023"))
    }

    @Test
    fun closeAnAccountWithoutAPhone() {
        // Signed in with WeChat on the login page, no phone bound.
        signOut()
        LoginScreens.weChatLogin("code-close-1")
        until("the login") { service.isLoggedIn }
        // The token is read before closing so the server's session list can be checked afterwards.
        val token = service.token
        assertTrue(StubServer.start().sessions().contains(token))
        val results = mutableListOf<String>()
        // Closes through the service directly, with no page involved.
        service.closeAccount(LoginCallback { results.add(it) })
        until("the closing") { results == listOf("1") }
        // "0" is the token the service reports once no session is left.
        assertEquals("0", service.token)
        // The request named the session, and the server closed that account.
        assertFalse(StubServer.start().sessions().contains(token))
        // The SDK's logout can finish after the callback, so it is polled for.
        until("the SDK's logout") { sdk.luCore!!.obtainToken() == null }
    }
}
