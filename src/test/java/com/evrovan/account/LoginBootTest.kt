/*
 * Checks that app start brings up the login service's core and phone client. It also checks that
 * an anonymous login through the service returns the uid held in the core's token, and the same
 * uid again on a second login.
 */
package com.evrovan.account

import com.tencent.lu.LuTestSupport
import com.tencent.lu.api.LUAnonymousLoginInfo
import com.tencent.lu.api.LULoginType
import com.tencent.lu.api.LUUserInfo
import com.tencent.raft.raftframework.RAFT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginBootTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Read once before any test; the value itself is unused.
            LuTestSupport.server
        }
    }

    @Test
    fun bootRegistersTheClientsAndAnonymousLoginGoesThroughTheService() {
        val service = RAFT.get(ILUService::class.java)
        // LUTask runs at Startup on a worker thread.
        for (i in 0 until 400) {
            if (service.luCore != null && service.phoneClient != null) break
            Thread.sleep(10)
        }
        assertNotNull(service.phoneClient)
        LuTestSupport.setAndroidId()
        val user = LuTestSupport.core<LUUserInfo> { service.login(LUAnonymousLoginInfo(), it) }
        assertEquals(LULoginType.ANONYMOUS, user.type)
        // luCore is not asserted on its own, but this !! fails the test if it is still null.
        assertEquals(user.uid, service.luCore!!.obtainToken()!!.uid)
        // The same device signs in as the same anonymous user.
        assertEquals(user.uid, LuTestSupport.core<LUUserInfo> { service.login(LUAnonymousLoginInfo(), it) }.uid)
    }
}
