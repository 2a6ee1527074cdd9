/*
 * Checks three rules of the share module under Robolectric. The dispatcher hands each ShareTarget
 * to a handler that reports through ShareCallback and toasts. A VBShareContent written to a Parcel
 * reads back with the same type and web fields. ShareBitmapUtils.addWatermark draws the logo at
 * the bottom right of a picture. ShareScreens supplies the content and the recording callback, and
 * lastToast reads the newest toast after each dispatch. Native graphics mode is what lets the
 * watermark test read real drawn pixels back from the Bitmap.
 */
package com.evrovan.share

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import com.evrovan.login.LoginScreens.lastToast
import com.evrovan.share.ShareScreens.Heard
import com.evrovan.share.ShareScreens.webContent
import com.evrovan.share.service.ShareDispatcher
import com.evrovan.share.service.bean.ShareTarget
import com.evrovan.share.service.bean.ShareType
import com.evrovan.share.service.bean.VBShareContent
import com.evrovan.share.service.internal.ShareBitmapUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The rules the share jobs rest on: channel routing, the content's parcel, the watermark's place. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareRulesTest {

    @Test
    fun theDispatcherSendsEachChannelToItsHandler() {
        // share takes an activity, so a fully set-up FragmentActivity is built once and reused for
        // every target.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // One recorder hears every dispatch below, so the order of heard.calls follows the order
        // of these share calls.
        val heard = Heard()
        val dispatcher = ShareDispatcher.getInstance()
        // A toast is read only after dispatches expected to show one, so COPY and SinaMicroBlog
        // add nothing to this list.
        val toasts = mutableListOf<String?>()
        // Neither WeChat nor QQ is on this device: each handler says so.
        for (target in listOf(ShareTarget.WeChatFriend, ShareTarget.WeChatMoments, ShareTarget.QQFriend, ShareTarget.QZone)) {
            // Each of these four is expected to toast that its app is missing and to reach
            // onDispatch with error code -1001, as the two asserts below check.
            dispatcher.share(target, webContent(), heard, activity)
            toasts.add(lastToast())
        }
        // COPY is not followed by a toast read. It must report success and put the content's
        // description, which webContent fills with SHARE_URL, on the clipboard.
        dispatcher.share(ShareTarget.COPY, webContent(), heard, activity)
        // With picUrl null the content has no source, so DOWNLOAD is expected to toast the missing
        // picture address and leave heard.calls unchanged.
        dispatcher.share(ShareTarget.DOWNLOAD, webContent(picUrl = null), heard, activity)
        toasts.add(lastToast())
        // SinaMicroBlog is expected to add nothing to either list: no toast is read and the
        // callback list ends at COPY.
        dispatcher.share(ShareTarget.SinaMicroBlog, webContent(), heard, activity)

        assertEquals(listOf("WeChat is not installed", "WeChat is not installed", "QQ is not installed", "QQ is not installed",
            "The picture address is missing"), toasts)
        // There are no start: entries, so a direct dispatch is expected not to call onStart for
        // any of these targets.
        assertEquals(listOf("failure:WeChatFriend:-1001", "failure:WeChatMoments:-1001", "failure:QQFriend:-1001",
            "failure:QZone:-1001", "success:COPY"), heard.calls)
        // getSystemService by class may return null, hence the !!. The first clip item must hold
        // the copied link.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        assertEquals(ShareScreens.SHARE_URL, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun contentKeepsItsTypeAndWebDataThroughAParcel() {
        // A non-null picUrl makes the parcel carry a real source string, so a dropped field would
        // show as null.
        val content = webContent(picUrl = "https://upload.example/files/1/work.png")
        // The flag is set to true so that assertTrue below checks it was written and read back.
        content.webData.openInBrowser = true
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data. Without rewinding to 0, CREATOR
        // would start reading past what was written.
        parcel.setDataPosition(0)
        val back = VBShareContent.CREATOR.createFromParcel(parcel)
        // The parcel is recycled only after createFromParcel has read everything it needs.
        parcel.recycle()

        assertEquals(ShareType.Web, back.type)
        val web = back.webData
        // The seven fields are compared as one ordered list, so a field read back into the wrong
        // slot fails at that position.
        assertEquals(listOf("A cat in a hat", "Made with Wenzi Plus", "Made with Wenzi Plus", "https://creation.example/share/work/42.png",
            ShareScreens.SHARE_URL, "https://upload.example/files/1/work.png", "@Mia"),
            listOf(web.shareKey, web.title, web.author, web.url, web.description, web.source, web.hashTag))
        // displayMode holds a drawable resource id, so it is compared with the original rather
        // than a literal.
        assertEquals(content.webData.displayMode, web.displayMode)
        assertTrue(web.openInBrowser)
    }

    /**
     * On a 720-wide picture (twice the 360 the watermark is laid out for) the logo is 146 x 62 at the
     * bottom, 8 from the right edge; a name wider than 76 pushes it left by the excess.
     */
    @Test
    fun theWatermarkLogoSitsBottomRightLeftOfALongName() {
        // The expected logo colour. Pixels are compared with near, not equality, because of the
        // RGB 565 source.
        val logo = 0xFFE94B3C.toInt()
        // Two names: a two-character one, and a 37-character one whose width is expected to pass
        // 76 and shift the logo left.
        for (name in listOf("@M", "@" + "Mia".repeat(12))) {
            // A plain green background means any pixel not near the logo colour is untouched
            // picture.
            val picture = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
            val marked = ShareBitmapUtils.addWatermark(picture, webContent().apply { webData.hashTag = name })

            // Measures the name at text size 14 with a 3-wide stroke. Only its excess over 76
            // changes the expected left edge.
            val nameWidth = Rect().also {
                Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f; strokeWidth = 3f; style = Paint.Style.STROKE }
                    .getTextBounds(name, 0, name.length, it)
            }.width()
            // For a name 76 wide or less the shift is 0, so left = 720 - 146 - 8 = 566 and the
            // logo spans x 566 to 711. A name 90 wide moves it 14 further, to 552.
            val left = 720 - 146 - 8 - maxOf(0, nameWidth - 76)
            // Row 430 lies inside the logo band, which runs from 480 - 62 = 418 to 479.
            val row = (0 until 720).map { marked.getPixel(it, 430) }
            assertEquals(name, left, row.indexOfFirst { near(logo, it) })
            // indexOfLast gives the last logo pixel, and adding 1 turns it into the exclusive
            // right edge that should equal left + 146.
            assertEquals(name, left + 146, row.indexOfLast { near(logo, it) } + 1)
            // At x = left + 2, just inside the logo, row 417 must still be green while rows 418
            // and 479 are logo. This pins the logo to exactly 62 rows flush with the bottom.
            assertEquals(Color.GREEN, marked.getPixel(left + 2, 480 - 62 - 1))
            assertTrue(near(logo, marked.getPixel(left + 2, 480 - 62)))
            assertTrue(near(logo, marked.getPixel(left + 2, 479)))
        }
    }

    /** Colours within RGB 565's step of each other (the logo is drawn in RGB 565). */
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 0xFF) - (b shr it and 0xFF)) <= 8 }
}
