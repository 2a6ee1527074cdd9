/*
 * Robolectric tests of the share panel, drawn with native graphics so saved images are really
 * encoded and decoded. openPanel opens the panel for a list of channel ids, and tap picks a
 * channel by its position in that list. Heard records each callback as "start:", "success:" or
 * "failure:" entries, which each test compares as a list. Picture tests first upload bytes through
 * the app's Retrofit service to the server StubServer starts, then hand the returned URL to the
 * panel. galleryRow captures what the save writes into MediaStore so the saved image can be
 * decoded and checked.
 */
package com.evrovan.share

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.evrovan.login.LoginScreens
import com.evrovan.login.LoginScreens.lastToast
import com.evrovan.login.LoginScreens.until
import com.evrovan.service.IRetrofitService
import com.evrovan.share.ShareScreens.Heard
import com.evrovan.share.ShareScreens.openPanel
import com.evrovan.share.ShareScreens.tap
import com.evrovan.share.ShareScreens.titles
import com.evrovan.share.ShareScreens.webContent
import com.evrovan.share.service.ShareDispatcher
import com.evrovan.share.service.bean.ShareTarget
import com.evrovan.share.service.internal.VBShareQQActivity
import com.evrovan.stubserver.StubServer
import com.google.gson.JsonParser
import com.tencent.raft.raftframework.RAFT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** The share panel and its jobs, as the work detail page opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareJobsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }

        /** Two frames of 180 x 120, red then blue, 0.2 s each. */
        private const val TWO_FRAMES_GIF = "R0lGODlhtAB4AIEAAP8AAAAA/wAAAP///yH/C05FVFNDQVBFMi4wAwEAAAAh+QQAFAAAACwAAAAAtAB4AAACtoSPqcvtD6OctNqLs968+w+G4kiW5omm6sq27gvH8kzX9o3n+s73/g8MCofEovGITCqXzKbzCY1Kp9Sq9YrNarfcrvcLDovH5LL5jE6r1+y2+w2Py+f0uv2Oz+v3/L7/DxgoOEhYaHiImKi4yNjo+AgZKTlJWWl5iZmpucnZ6fkJGio6SlpqeoqaqrrK2ur6ChsrO0tba3uLm6u7y9vr+wscLDxMXGx8jJysvMzc7PwMHS09zVQAACH5BAAUAAAALAAAAAC0AHgAAAK2jI+py+0Po5y02ouz3rz7D4biSJbmiabqyrbuC8fyTNf2jef6zvf+DwwKh8Si8YhMKpfMpvMJjUqn1Kr1is1qt9yu9wsOi8fksvmMTqvX7Lb7DY/L5/S6/Y7P6/f8vv8PGCg4SFhoeIiYqLjI2Oj4CBkpOUlZaXmJmam5ydnp+QkaKjpKWmp6ipqqusra6voKGys7S1tre4ubq7vL2+v7CxwsPExcbHyMnKy8zNzs/AwdLT3NVAAAOw=="
        /** The watermark logo's placeholder colour. */
        private const val LOGO = 0xFFE94B3C.toInt()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    /**
     * JUnit creates a new test instance per method, so each test begins with an empty call list.
     */
    private val heard = Heard()

    @Before
    fun setUp() {
        // setup() takes a fresh FragmentActivity through its start-up lifecycle for each test, so
        // its shadow's started activities and results begin empty.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Uploads the bytes through the app's network layer; the url the server serves them at. */
    private fun upload(name: String, bytes: ByteArray): String {
        // The bytes are written into the app's cache directory because uploadFile takes a file
        // path rather than bytes.
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        val response = RAFT.get(IRetrofitService::class.java)
            .uploadFile("https://upload.example/api/v1/common/file/upload", emptyMap(), file.path, false)
        // The URL is read from data.mediaInfo.url in the JSON reply; a missing body or field fails
        // the test here.
        return JsonParser.parseString(response.body()!!.string()).asJsonObject
            .getAsJsonObject("data").getAsJsonObject("mediaInfo").get("url").asString
    }

    /** What the save writes into the gallery's first new row, and that row's values. */
    private fun galleryRow(): Pair<ByteArrayOutputStream, () -> android.content.ContentValues> {
        val bytes = ByteArrayOutputStream()
        val resolver = shadowOf(activity.contentResolver)
        // Whatever the save writes to the image row URI ending in /1 is copied into bytes.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), bytes)
        // The values are returned as a lambda so they are read after the save finishes; single()
        // fails unless exactly one insert happened.
        return bytes to { resolver.insertStatements.single().contentValues }
    }

    @Test
    fun opensThePanelWithItsChannels() {
        // Titles follow the id list's order; only the full list includes Save picture, at position
        // 0.
        assertEquals(listOf("Save picture", "WeChat", "Moments", "QQ", "Copy link"),
            titles(openPanel(activity, ShareManager.allChannelIds, heard)))
        assertEquals(listOf("WeChat", "Moments", "QQ", "Copy link"), titles(openPanel(activity, ShareManager.defaultChannelIds, heard)))
    }

    @Test
    fun copiesTheLinkAndReportsSuccess() {
        // Position 3 of the default list is Copy link.
        tap(openPanel(activity, ShareManager.defaultChannelIds, heard), 3)
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals(ShareScreens.SHARE_URL, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Link copied", lastToast())
        assertEquals(listOf("start:COPY", "success:COPY"), heard.calls)
    }

    @Test
    fun sharesToQQAndQZone() {
        // Registers the QQ package so the package manager reports it as installed before the QQ
        // channel is tapped.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        // In the full list, position 3 is QQ rather than Copy link.
        tap(openPanel(activity, ShareManager.allChannelIds, heard), 3)
        // The tap only queues an intent; building VBShareQQActivity from it runs the share, and
        // the activity is expected to finish itself during setup.
        val friend = Robolectric.buildActivity(VBShareQQActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(friend.isFinishing)

        ShareDispatcher.getInstance().share(ShareTarget.QZone, webContent(), heard, activity)
        Robolectric.buildActivity(VBShareQQActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // A page without its link: QQ refuses it.
        ShareDispatcher.getInstance().share(ShareTarget.QZone, webContent(shareUrl = ""), heard, activity)
        Robolectric.buildActivity(VBShareQQActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Only the share begun by a panel tap is preceded by a start entry; the two direct
        // ShareDispatcher calls record just their outcome, and the empty link fails with code -6.
        assertEquals(listOf("start:QQFriend", "success:QQFriend", "success:QZone", "failure:QZone:-6"), heard.calls)
    }

    @Test
    fun savesThePictureWithTheWatermarkIntoTheGalleryAfterAskingForStorage() {
        // A 360 x 240 solid green picture; PNG is lossless, so the colour read back can be
        // compared exactly.
        val picture = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        val url = upload("work.png", ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        val (saved, row) = galleryRow()
        // Position 0 of the full list is Save picture, and picUrl points the save at the uploaded
        // file.
        tap(openPanel(activity, ShareManager.allChannelIds, heard, webContent(picUrl = url)), 0)

        // The app asks first, then the system asks for storage.
        LoginScreens.find(ShadowDialog.getLatestDialog().window!!.decorView, "Allow")!!.performClick()
        until("the system's question") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The permission request shows up as an activity started for result, and its intent
        // carries the requested names.
        val ask = shadowOf(activity).nextStartedActivityForResult.intent
        val asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), asked.toList())
        // Replying with both names granted, in the order asked, is what lets the save continue.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED)))

        until("the picture saved") { lastToast() == "Picture saved" }
        assertEquals("image/png", row().getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))
        assertEquals("DCIM", row().getAsString(MediaStore.Images.ImageColumns.RELATIVE_PATH))
        val image = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size())
        assertEquals(360, image.width)
        assertEquals(Color.GREEN, image.getPixel(10, 10))
        // The point 60 px from the right edge and 25 px from the bottom must show the logo colour,
        // within the tolerance of near().
        assertTrue(near(LOGO, image.getPixel(300, 215)))
        assertEquals(listOf("start:DOWNLOAD", "success:DOWNLOAD"), heard.calls)
    }

    @Test
    fun savesAGifFrameByFrameWithTheWatermark() {
        // Storage is granted up front, so this test clicks no permission dialog before waiting for
        // the save.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val url = upload("work.gif", Base64.decode(TWO_FRAMES_GIF, Base64.DEFAULT))
        val (saved, row) = galleryRow()
        tap(openPanel(activity, ShareManager.allChannelIds, heard, webContent(picUrl = url)), 0)

        // On a timeout the error reports the recorded calls, the last toast and the insert count,
        // showing how far the save got.
        try { until("the GIF saved") { lastToast() == "Picture saved" } } catch (e: AssertionError) { throw AssertionError("" + heard.calls + lastToast() + shadowOf(activity.contentResolver).insertStatements.size) }
        assertEquals("image/gif", row().getAsString(MediaStore.Images.ImageColumns.MIME_TYPE))
        val gif = StandardGifDecoder(GifBitmaps)
        assertEquals(GifDecoder.STATUS_OK, gif.read(saved.toByteArray()))
        assertEquals(2, gif.frameCount)
        for (colour in listOf(Color.RED, Color.BLUE)) {
            // The decoder starts before the first frame, so advance() must come before each
            // nextFrame; 200 ms matches the 0.2 s per frame in the source GIF.
            gif.advance()
            assertEquals(200, gif.nextDelay)
            val frame = gif.nextFrame!!
            assertEquals(180, frame.width)
            assertEquals(colour, frame.getPixel(5, 5))
            // In a 180 x 120 frame this point is 30 px from the right and 10 px from the bottom,
            // where the logo colour is expected.
            assertTrue(near(LOGO, frame.getPixel(150, 110)))
        }
    }

    @Test
    fun shrinksAGifOverTenMegabytesToTheScreensLimits() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // Bytes after the trailer are ignored by decoders; they make the file over twice 5 MB.
        val url = upload("big.gif", Base64.decode(TWO_FRAMES_GIF, Base64.DEFAULT) + ByteArray(10 * 1024 * 1024 + 1))
        val (saved, _) = galleryRow()
        tap(openPanel(activity, ShareManager.allChannelIds, heard, webContent(picUrl = url)), 0)

        until("the GIF saved") { lastToast() == "Picture saved" }
        val gif = StandardGifDecoder(GifBitmaps)
        assertEquals(GifDecoder.STATUS_OK, gif.read(saved.toByteArray()))
        gif.advance()
        // At 160 dpi the frames are kept within 118 x 92: 180 x 120 becomes 118 x 78.
        val frame = gif.nextFrame!!
        // The scale is the smaller of 118 / 180 ≈ 0.656 and 92 / 120 ≈ 0.767, so the height
        // becomes 120 × 0.656 ≈ 78.7, kept as 78.
        assertEquals(listOf(118, 78), listOf(frame.width, frame.height))
    }

    /** Colours within a reduced palette's step of each other (the logo is drawn in RGB 565, a GIF has 256 colours). */
    private fun near(a: Int, b: Int) = listOf(16, 8, 0).all { Math.abs((a shr it and 0xFF) - (b shr it and 0xFF)) <= 40 }

    /**
     * Each obtain allocates a new bitmap or array and each release does nothing, so the decoder
     * gets no pooling and leaves everything to the garbage collector.
     */
    private object GifBitmaps : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    }
}
