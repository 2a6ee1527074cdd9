/*
 * Drives a web share to WeChat under Robolectric. WeChat is registered as installed and the share
 * panel is opened and tapped. The intent the app starts is parsed back into a SendMessageToWX.Req,
 * and a reply is delivered through WXEntryActivity. Each step needs the one before it: request
 * takes the next started activity, and answer copies that request's transaction onto the response.
 * The Heard recorder then shows which callback each reply code reached.
 */
package com.evrovan.share

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evrovan.login.LoginScreens
import com.evrovan.login.LoginScreens.until
import com.evrovan.share.ShareScreens.Heard
import com.evrovan.share.ShareScreens.openPanel
import com.evrovan.share.ShareScreens.tap
import com.evrovan.stubserver.StubServer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pages to a WeChat friend and to moments, the answers coming back through WXEntryActivity. */
@RunWith(RobolectricTestRunner::class)
class WeChatShareTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Started once for the class, before any test opens the panel.
            StubServer.start()
        }
    }

    /**
     * A getter, so every use reads the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** WeChat installed, at a version that takes shares (its open SDK level, as the SDK reads it). */
    private fun installWeChat() {
        // installWeChat registers the package first; the next line edits that registered package
        // info in place and would fail without it.
        LoginScreens.installWeChat()
        shadowOf(app.packageManager).getInternalMutablePackageInfo("com.tencent.mm").applicationInfo!!.metaData =
            Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00) }
    }

    /** The request the app sent to WeChat. */
    private fun request(): SendMessageToWX.Req {
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        until("the request to WeChat") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // The started intent must target the WeChat package, not an activity of the app.
        assertEquals("com.tencent.mm", intent.component!!.packageName)
        // The request is rebuilt from the intent's extras, the same form WeChat would read.
        return SendMessageToWX.Req(intent.extras)
    }

    /** WeChat answers through the SDK's channel: it starts <package>.wxapi.WXEntryActivity. */
    private fun answer(request: SendMessageToWX.Req, errCode: Int): Activity {
        return LoginScreens.answerWeChat(SendMessageToWX.Resp().apply {
            // Any errCode may be sent: 0 for success, -2 and -3 below.
            this.errCode = errCode
            // The response carries the request's transaction, as a reply to that request does.
            transaction = request.transaction
        })
    }

    @Test
    fun sharesAWebPageToAFriendAndToMomentsAndHearsSuccessCancelAndFailure() {
        installWeChat()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val heard = Heard()
        // In allChannelIds the friend channel sits at position 1 and moments at 2, which the taps
        // below depend on.
        val panel = openPanel(activity, ShareManager.allChannelIds, heard)

        tap(panel, 1)
        val friend = request()
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene)
        assertEquals("A cat in a hat", friend.message.title)
        assertEquals("Made with Wenzi Plus", friend.message.description)
        assertEquals(ShareScreens.SHARE_URL, (friend.message.mediaObject as WXWebpageObject).webpageUrl)
        // A thumbnail must have been encoded into the message, not left empty.
        assertTrue(friend.message.thumbData.isNotEmpty())
        // errCode 0 is a success, expected to reach onSuccess after start.
        val entry = answer(friend, 0)
        assertEquals(com.evrovan.share.wxapi.WXEntryActivity::class.java, entry.javaClass)
        // The entry activity must finish itself once it has passed the reply on.
        assertTrue(entry.isFinishing)
        assertEquals(listOf("start:WeChatFriend", "success:WeChatFriend"), heard.calls)

        tap(panel, 2)
        val moments = request()
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene)
        // errCode -2 is expected to be heard as a cancel through onFailure.
        answer(moments, -2)
        tap(panel, 1)
        // errCode -3 is expected to be heard as a failure carrying code -3 through onDispatch.
        answer(request(), -3)
        // drop(2) skips the first share's start and success, so only the next two shares are
        // compared.
        assertEquals(listOf("start:WeChatMoments", "cancel:WeChatMoments", "start:WeChatFriend", "failure:WeChatFriend:-3"),
            heard.calls.drop(2))
    }
}
