/*
 * Test helpers for the share module. They build the standard web content and record ShareCallback
 * calls as strings. They also open ShareManager's share dialog and work its panel. openPanel must
 * run first: item, titles and tap all act on the RecyclerView it returns. tap idles the main
 * looper so the click's posted work has finished before the caller asserts.
 */
package com.evrovan.share

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrovan.login.LoginScreens.until
import com.evrovan.share.service.bean.ShareCallback
import com.evrovan.share.service.bean.ShareParams
import com.evrovan.share.service.bean.ShareTarget
import com.evrovan.share.service.bean.VBShareContent
import com.evrovan.share.service.bean.VBShareWebData
import com.evrovan.share.view.ShareDialogParams
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the share panel as the work detail page does and records what its callback hears. */
object ShareScreens {
    /**
     * Also the default description of webContent, which is the field the COPY test finds on the
     * clipboard.
     */
    const val SHARE_URL = "https://creation.example/share/work/42"

    /** A work's web content, its fields filled as the detail page's author header fills them. */
    fun webContent(picUrl: String? = null, shareUrl: String = SHARE_URL): VBShareContent =
        VBShareContent.createWebContent(VBShareWebData().apply {
            setShareKey("A cat in a hat")
            setTitle("Made with Wenzi Plus")
            setAuthor("Made with Wenzi Plus")
            setUrl("https://creation.example/share/work/42.png")
            // shareUrl goes into the description field, not url; the share tests expect the link
            // to come from there.
            setDescription(shareUrl)
            // picUrl defaults to null, leaving the content without a source, which the DOWNLOAD
            // check relies on.
            setSource(picUrl)
            setHashTag("@Mia")
            // displayMode is given a drawable resource id from the app's resources.
            setDisplayMode(com.evrovan.boot.AppResources.Drawable2.app_cat_terrier_logo)
        })

    /** The callback's calls, as "method:target" (failures with their error code). */
    class Heard : ShareCallback {
        // One entry per callback call, in call order; tests compare the whole list or a tail of
        // it.
        val calls = mutableListOf<String>()
        var lastContent: VBShareContent? = null
        override fun onStart(target: ShareTarget) { calls.add("start:$target") }
        // Only success keeps the content, so lastContent stays null after failures and cancels.
        override fun onSuccess(target: ShareTarget, content: VBShareContent) { calls.add("success:$target"); lastContent = content }
        override fun onDispatch(target: ShareTarget, content: VBShareContent?, param: ShareParams?) {
            // Recorded as a failure with param's error code. If param is null, the string template
            // writes "null" as the code.
            calls.add("failure:$target:${param?.errorCode}")
        }
        // onFailure is recorded as a cancel, which is what a WeChat reply with errCode -2 is
        // expected to produce.
        override fun onFailure(target: ShareTarget, content: VBShareContent) { calls.add("cancel:$target") }
    }

    /** ShareManager's dialog for these channels; returns its panel once the items are laid out. */
    fun openPanel(activity: FragmentActivity, channels: IntArray, callback: ShareCallback, content: VBShareContent = webContent()): RecyclerView {
        val params = ShareDialogParams.Builder().setChannels(channels, content).setCallback(callback).build()
        ShareManager.getInstance().showShareDialog(activity, params)
        // The newest shown dialog is taken as the share dialog, so no other dialog may be shown
        // between this call and the lookup.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val panel = dialog.findViewById<RecyclerView>(R.id.share_panel)!!
        // Waits until there is one item per channel and the last has a view holder, so every
        // position is laid out before item is used.
        until("the panel's items") { panel.adapter?.itemCount == channels.size && panel.findViewHolderForAdapterPosition(channels.size - 1) != null }
        return panel
    }

    /**
     * Throws if that position has no laid-out holder, because findViewHolderForAdapterPosition
     * then returns null.
     */
    fun item(panel: RecyclerView, position: Int): View = panel.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads each item's title in adapter order; it needs every position bound, as openPanel
     * ensures.
     */
    fun titles(panel: RecyclerView): List<String> =
        (0 until panel.adapter!!.itemCount).map { item(panel, it).findViewById<TextView>(R.id.tv_share_title)!!.text.toString() }

    fun tap(panel: RecyclerView, position: Int) {
        item(panel, position).performClick()
        // Idling the main looper runs whatever the click posted before control returns to the
        // test.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
