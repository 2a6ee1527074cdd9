/*
 * Checks the one-tap carrier-number login. With a SIM and a cellular network set up, the service
 * prefetches the number, and the login page offers that number. Tapping it logs in as a phone
 * user, and a user-info refresh then sends a request to the app server. CellularNetworkShadow is
 * installed for the whole class through @Config, and simWithData must run before the SDK is
 * awaited.
 */
package com.evrovan.login

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.widget.CheckBox
import com.evrovan.login.LoginScreens.authenticate
import com.evrovan.login.LoginScreens.service
import com.evrovan.login.LoginScreens.shows
import com.evrovan.login.LoginScreens.tap
import com.evrovan.login.LoginScreens.until
import com.evrovan.login.LoginScreens.view
import com.evrovan.stubserver.StubServer
import com.tencent.lu.CellularNetworkShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The carrier number: prefetched, then a one-tap login; the user-info refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CellularNetworkShadow::class])
class CarrierLoginTest {

    /**
     * Starts the servers once for the class, before the app boots.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = LoginScreens.startServers()
    }

    /** A SIM with mobile data: the cellular network comes up whenever the login SDK asks for it. */
    private fun simWithData() {
        val app = RuntimeEnvironment.getApplication()
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setDataEnabled(true)
        // The default data subscription maps to the same shadowed manager, so a lookup by
        // subscription id also sees data enabled.
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val cellular: Network = ShadowNetwork.newInstance(7)
        // The same Network object gets a loopback address here and is passed to every callback, so
        // lookups made with it match.
        shadowOf(connectivity).setLinkProperties(cellular, LinkProperties().apply { addLinkAddress(LinkAddress("127.0.0.1/8")) })
        // Remembers which callbacks have been answered, so each one gets onAvailable only once.
        val answered = mutableSetOf<ConnectivityManager.NetworkCallback>()
        // A background thread, because the SDK may request the network at any later time; as a
        // daemon it never blocks the JVM from exiting.
        Thread {
            while (true) {
                // A copy is iterated, so callbacks registered during the loop cannot disturb it.
                for (callback in ArrayList(shadowOf(connectivity).networkCallbacks)) {
                    if (answered.add(callback)) callback.onAvailable(cellular)
                }
                Thread.sleep(5)
            }
        }.apply { isDaemon = true }.start()
        // Marks the active network as Wi-Fi with internet, which the pages check before the
        // carrier check.
        LoginScreens.online()
    }

    @Test
    fun prefetchedCarrierNumberLogsInWithOneTapAndUserInfoRefreshes() {
        simWithData()
        LoginScreens.awaitSdk()
        // prefetchGatewayResult() prefetches the carrier number for the next login page.
        service.prefetchGatewayResult()
        // A non-null stored result shows that the prefetch has finished.
        until("the prefetch") { AccountSettings.getInstance().gatewayResult != null }

        val results = mutableListOf<String>()
        val page = authenticate(1, results = results)
        until("the carrier number") { shows(page, "本机号码一键登录") }
        assertTrue(shows(page, "登录后更精彩"))
        // The number the page shows must be the prefetched one.
        val number = AccountSettings.getInstance().gatewayResult.phoneNum
        assertTrue(shows(page, number))
        // The agreement must be ticked before the one-tap button logs in.
        view<CheckBox>(page, R.id.checkbox_allow_privacy).isChecked = true
        tap(LoginScreens.find(page.window.decorView, "本机号码一键登录")!!)
        until("the login") { results == listOf("1") }
        // The one-tap login yields the same user type as an SMS login.
        assertEquals("ph", service.userType)
        assertEquals(number, service.phoneNum)

        // The user-info refresh asks the app server.
        service.refreshUserInfo(page)
        // The refresh is confirmed by the request reaching the app server's log at that path.
        until("the refresh") { StubServer.start().received().any { it.path == "/api/v1/account/get_user_info" } }
        assertTrue(service.isLoggedIn)
    }
}
