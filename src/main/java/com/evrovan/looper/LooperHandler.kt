/*
 * One shared Handler bound to the default worker thread's looper.
 */
package com.evrovan.looper

import android.os.Handler

import com.evrovan.core.util.thread.WorkerThreads

object LooperHandler : Handler(WorkerThreads.Default.looper()) {
    fun release(){

    }
    fun applyConfig(config: String) {

    }
}
