/*
 * Runs a suspend block on a coroutine scope and reports its outcome to an optional callback as an
 * ApiResult. It also reads the Android ID and the device model through DeviceInfoMonitor.
 */
package com.tencent.lu.extension.phone.internal

import android.content.Context
import android.provider.Settings
import com.evrovan.qmethod.pandoraex.monitor.DeviceInfoMonitor
import com.tencent.lu.extension.phone.AbortException
import com.tencent.lu.extension.phone.ApiResult
import com.tencent.lu.extension.phone.InstanceDestroyedException
import com.tencent.lu.extension.phone.Logger
import com.tencent.lu.extension.phone.LuException
import com.tencent.lu.extension.phone.ResultCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * A normal result, a LuException and a CancellationException each end in a single delivery from
 * the launched coroutine; block is dispatched on mainDispatcher.
 */
internal fun <T : Any> CoroutineScope.runCoroutineSafely(
    mainDispatcher: CoroutineDispatcher,
    callback: ResultCallback<ApiResult<T>>?,
    logger: LuLogs?,
    block: suspend () -> T,
) {
    try {
        val job =  launch(mainDispatcher) {
            try {
                val result = block()
                callback?.deliver(ApiResult.success(result))
            } catch (e: LuException) {
                callback?.deliver(ApiResult.failure(e))
            } catch (e: CancellationException) {
                callback?.deliver(ApiResult.failure(InstanceDestroyedException(e)))
            }
        }
        // When the scope is already cancelled, the new job is cancelled at once, so a
        // NonCancellable launch still tells the callback that the instance was destroyed.
        if (job.isCancelled) {
            launch(mainDispatcher + NonCancellable) {
                callback?.deliver(ApiResult.failure(InstanceDestroyedException()))
            }
        }
    } catch ( e: Throwable) {
        logger?.let {
            LuLogs.of(it).log(Logger.LogLevel.WARNING,
                "CoroutineScope", "fatal coroutine error occur :" + mainDispatcher, AbortException("LUUtil#unwrapCoroutine ", e))
        }
    }
}

/**
 * Returns an empty string when the lookup throws; the exception is only printed.
 */
fun Context.getAndroidId(): String {
    var androidId = ""
    try {
        androidId = DeviceInfoMonitor.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }catch (e:Exception){
        e.printStackTrace()
    }
    return androidId
}
fun getDeviceModel(): String {
    return DeviceInfoMonitor.getModel()
}
