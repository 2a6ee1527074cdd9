package com.evrovan.qmethod.pandoraex.log

import android.util.Log

/**
 * The privacy monitor's log, written to the Android log.
 */
object Logger {

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
