/*
 * Shows a captcha page from the app's assets in a WebView and reports the result as
 * CaptchaManager.ACTION broadcasts. The page reads the appKey through the jsBridge object and uses
 * it to report either a ticket or a close code. Those calls are posted to the main thread, where
 * the broadcast is sent and the activity finished. A missing appKey and the back key also
 * broadcast error codes.
 */
package com.tencent.extension.captcha

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView

class CaptchaActivity : Activity() {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val appKey = intent.getStringExtra("appKey")
        // When the appKey extra is null or empty, this broadcasts -2 and closes before any WebView
        // is created.
        if (appKey.isNullOrEmpty()) {
            broadcastError(-2)
            finish()
            return
        }
        val webView = WebView(this)
        webView.setBackgroundColor(0x0)
        webView.settings.apply {
            javaScriptEnabled = true
        }
        webView.addJavascriptInterface(JsBridge(appKey), "jsBridge")
        setContentView(webView)
        webView.loadUrl("file:///android_asset/captcha/captcha.html")
    }

    override fun onDestroy() {
        // Drops bridge callbacks that are still queued, so none of them broadcasts or finishes
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBackPressed() {
        broadcastError(-1)
        super.onBackPressed()
    }

    inner class JsBridge(private val appKey: String) {
        @JavascriptInterface
        fun getAppKey(): String {
            return appKey
        }

        @JavascriptInterface
        fun onTicket(ticket: String, random: String) {
            // JavascriptInterface methods run on a WebView background thread, not the main thread,
            // so the work is posted to the main handler.
            handler.post {
                sendBroadcast(Intent(CaptchaManager.ACTION).apply {
                    putExtra("ticket", ticket)
                    putExtra("randstr", random)
                    putExtra("error_code", 0)
                })
                finish()
            }
        }

        @JavascriptInterface
        fun onClose(code: Int) {
            handler.post {
                // Code -1 goes through onBackPressed, so it broadcasts -1 and finishes just like
                // the back key. Codes other than -1 and -3 are ignored, and the page stays open.
                when (code) {
                    -1 -> {
                        onBackPressed()
                    }
                    -3 -> {
                        broadcastError(code)
                        finish()
                    }
                }
            }
        }
    }

    private fun broadcastError(code: Int) {
        sendBroadcast(Intent(CaptchaManager.ACTION).apply {
            putExtra("error_code", code)
        })
    }
}
