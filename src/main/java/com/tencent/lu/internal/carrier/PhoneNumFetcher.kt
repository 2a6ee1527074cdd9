/*
 * Obtains the user's phone number through the carrier gateway in three steps. First it asks the
 * server, via LUCore, for carrier URLs. Then it fetches each URL over the cellular network to get
 * a token. Finally it sends the tokens to the server for the number. requestPhoneNum drives this
 * path, and findMobileNetwork supplies the cellular Network that getLocalAddress and fetchUrl both
 * use. The requested cellular networks are kept in mobileNetworkCallbacks and are unregistered
 * when releaseMobileNetwork brings the runningFetches count raised by holdMobileNetwork back to
 * zero; both methods and the list add lock this instance.
 */
package com.tencent.lu.internal.carrier

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Base64
import com.tencent.lu.LUCore
import com.tencent.lu.LuException
import com.tencent.lu.Logger.LogLevel
import com.tencent.lu.api.GatewayParam
import com.tencent.lu.api.GatewayResult
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.AppIdParser
import com.tencent.lu.internal.DeviceUtils
import com.tencent.lu.internal.LoggerWrapper
import com.tencent.lu.internal.protocol.BusinessType
import com.tencent.lu.internal.protocol.CarrierTokenInfo
import com.tencent.lu.internal.protocol.ClientType
import com.tencent.lu.internal.protocol.DeviceIDType
import com.tencent.lu.internal.protocol.GetCarrierUrlsReply
import com.tencent.lu.internal.protocol.GetCarrierUrlsRequest
import com.tencent.lu.internal.protocol.GetUserPhoneNumReply
import com.tencent.lu.internal.protocol.GetUserPhoneNumRequest
import com.tencent.lu.internal.protocol.UserIDType
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okio.buffer
import okio.source

/**
 * One instance shares its stored callbacks and fetch count across all calls, so calls to
 * holdMobileNetwork and releaseMobileNetwork must be balanced on the same instance.
 */
class PhoneNumFetcher(private val luCore: LUCore, private val context: Context){

    /**
     * Looked up on first use, so constructing the fetcher does not touch the system service.
     */
    private val connManager: ConnectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // The cellular requests of findMobileNetwork keep the network up while phone numbers are
    // fetched over it; they end when the last running fetch releases the network.
    private val mobileNetworkCallbacks = ArrayList<ConnectivityManager.NetworkCallback>()
    /**
     * Number of holdMobileNetwork calls not yet matched by releaseMobileNetwork; it is read and
     * changed only while this instance's monitor is held.
     */
    private var runningFetches = 0

    /**
     * Although this suspends for the server round trips and token fetches, findMobileNetwork first
     * blocks the calling thread for up to three seconds. It fails with LuException -8 when no
     * cellular Network is obtained, and errors from sendRequestWithRetry or a token fetch
     * propagate to the caller.
     */
    suspend fun requestPhoneNum(param: GatewayParam): GatewayResult {
        val mobileNet = findMobileNetwork() ?: throw LuException(-8, "mobile data not available")

        // A caller-supplied device ID is sent with its own type; otherwise the ID from DeviceUtils
        // is sent with the default type.
        val (did, deviceIdType) = if (param.deviceId != null) {
            param.deviceId.id to param.deviceId.type.value
        } else {
            DeviceUtils.getDeviceId(context) to DeviceIDType.DEVICE_ID_TYPE_DEFAULT.value
        }

        // Without a user ID, an empty one is sent with the default type.
        var (userID, userIDType) = if (param.userId != null) {
            param.userId.id to param.userId.type
        } else {
            "" to UserIDType.USER_ID_TYPE_DEFAULT.value
        }

        // Empty when the cellular link has no readable address; the same value fills both address
        // fields of each request.
        val localAddress = getLocalAddress(mobileNet)

        //<1> 获取三网中移动的cm链接
        val resp1 = GetCarrierUrlsRequest(
            AppIdParser.parse(luCore.appId),
            ClientType.CLIENT_TYPE_AND_MOB.value,
            param.carrierType.value,
            BusinessType.BUSINESS_TYPE_GET_PHONE.value,
            userIDType,
            userID,
            did,
            deviceIdType,
            localAddress,
            localAddress,
            System.currentTimeMillis() / 1000
        ).let {
            // The step 1 reply supplies the URL list and the msgId that step 3 sends back and the
            // final result carries.
            luCore.sendRequestWithRetry(
                ActionType.GetCarrierUrls,
                it,
                GetCarrierUrlsReply.ADAPTER,
                GetCarrierUrlsReply::class.java
            )
        }

        LoggerWrapper.getLogger(luCore.logger)
            .log(LogLevel.DEBUG, "LUSDK_PhoneNum", "<carryUrls> success", null)

        //<2> 通过移动网请求cm链接获取token
        val carrierTokenInfoList = coroutineScope {
            // An empty urlList gives an empty token list, and step 3 is still sent.
            resp1.urlList.map { info ->
                async {
                    // Each token is fetched in its own coroutine, a child of this request only.
                    // Awaiting in list order keeps carrierTokenInfoList in the same order as
                    // resp1.urlList. A failed fetch ends the request, not the LUCore.
                    buildCarrierToken(info.channel,  info.url, mobileNet)
                }
            }.map { it.await() }
        }

        LoggerWrapper.getLogger(luCore.logger)
            .log(LogLevel.DEBUG, "LUSDK_PhoneNum", "<reqGatewayToken> success", null)

        //<3> 通过服务器请求token验证获取手机号
        val resp3 = GetUserPhoneNumRequest(
            AppIdParser.parse(luCore.appId),
            resp1.msgId,
            ClientType.CLIENT_TYPE_AND_MOB.value,
            userIDType,
            userID,
            did,
            deviceIdType,
            carrierTokenInfoList,
            localAddress,
            localAddress,
            System.currentTimeMillis() / 1000
        ).let {
            // Step 3 repeats the app, user and device identifiers of step 1 and adds the tokens in
            // URL order.
            luCore.sendRequestWithRetry(
                ActionType.GetUserPhoneNum,
                it,
                GetUserPhoneNumReply.ADAPTER,
                GetUserPhoneNumReply::class.java
            )
        }

        LoggerWrapper.getLogger(luCore.logger)
            .log(LogLevel.DEBUG, "LUSDK_PhoneNum", "<phoneNum> success", null)

        // The full number, carrier type and channel come from mobile_data; the masked number comes
        // from the top level of the reply.
        return GatewayResult(
            resp3.mobile_data.mobile,
            resp3.mask_mobile,
            resp3.mobile_data.carrier_type,
            resp3.mobile_data.channel,
            resp3.msgId
        )
    }

    /**
     * Any failure in fetchUrl, such as an IOException for a bad status or a timeout, becomes
     * LuException -1 with the cause kept. The body is Base64 encoded with DEFAULT flags, which
     * wrap lines, so a 100-byte body becomes 136 characters plus line breaks.
     */
    private fun buildCarrierToken(type: Int, url: String, mobileNet: Network): CarrierTokenInfo {
        return try {
            Base64.encode(fetchUrl(url, mobileNet), Base64.DEFAULT)
                .let { CarrierTokenInfo(type, String(it)) }
        } catch (e: Throwable) {
            throw LuException(-1, e.message ?: "", e)
        }
    }

    /**
     * Every hop is opened through net, so redirects are requested over the same network; automatic
     * redirects are off, and only a 302 is followed, by recursion.
     */
    fun fetchUrl(url: String, net: Network): ByteArray {
        val connection = net.openConnection(URL(url)) as HttpURLConnection
        // Connect and read each allow 5 seconds, so one hop can take about 10 seconds before a
        // timeout exception.
        connection.readTimeout = 5000
        connection.connectTimeout = 5000
        connection.instanceFollowRedirects = false
        connection.requestMethod = "GET"
        connection.addRequestProperty("accept", "*/*")

        return try {
            when (connection.responseCode) {
            HttpURLConnection.HTTP_OK -> {
                val byteArray = connection.inputStream.source().buffer().use { it.readByteArray() }
                // The body is the carrier token, so only its size is logged
                LoggerWrapper.getLogger(luCore.logger)
                    .log(LogLevel.DEBUG, "LUSDK_PhoneNum", "<200> ${byteArray.size} bytes", null)
                byteArray
            }
            // Example: a 302 followed by a 200 returns the second URL's body. The inner connection
            // is disconnected first, then this one in its finally block.
            HttpURLConnection.HTTP_MOVED_TEMP -> {
                val location = connection.getHeaderField("Location")
                LoggerWrapper.getLogger(luCore.logger)
                    .log(LogLevel.WARNING, "LUSDK_PhoneNum", "<302> $location", null)
                fetchUrl(location, net)
            }
            else -> {
                // Any other status, including other redirect codes such as 301, ends the fetch.
                throw IOException("error when curl gateway: ${connection.responseMessage}")
            }
            }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Takes the first link address of the network. A null LinkProperties, an empty address list or
     * any other error yields an empty string instead of failing the request.
     */
    private fun getLocalAddress(network: Network): String = try {
        network.let { connManager.getLinkProperties(it) }!!
            .linkAddresses[0].address.hostAddress
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }

    /**
     * Returns null when there is no active network info, when it is neither connected nor
     * available, when mobile data is reported off, when the API level is below 21, or when no
     * cellular network appears within the wait.
     */
    fun findMobileNetwork(): Network? {
        return connManager.activeNetworkInfo?.let {
            if (it.isConnected || it.isAvailable) {
                // Called by reflection with access checks disabled; a failure to find or invoke
                // the method is not caught here and propagates.
                val method = ConnectivityManager::class.java
                    .getDeclaredMethod("getMobileDataEnabled").apply {
                        isAccessible = true
                    }
                // The reflective call runs before the SDK check, because && evaluates left to
                // right.
                if (method.invoke(connManager) as Boolean && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val networkRequest = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()
                    // The latch lets this thread wait for the first onAvailable callback, which
                    // arrives on another thread.
                    val latch = CountDownLatch(1)
                    var availableNetwork: Network? = null
                    val callback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            availableNetwork = network
                            val address =
                                connManager.getLinkProperties(network)?.linkAddresses?.firstOrNull()?.address?.hostAddress
                            latch.countDown()
                        }
                    }
                    connManager.requestNetwork(networkRequest, callback)
                    // Stored under the same monitor as holdMobileNetwork and releaseMobileNetwork,
                    // because only releaseMobileNetwork ever unregisters these callbacks.
                    synchronized(this@PhoneNumFetcher) { mobileNetworkCallbacks.add(callback) }
                    // Waits at most 3 seconds. On timeout availableNetwork is still null and null
                    // is returned, but the callback stays registered and stored.
                    latch.await(3, TimeUnit.SECONDS)
                    availableNetwork
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    @Synchronized
    fun holdMobileNetwork() {
        runningFetches++
    }

    @Synchronized
    fun releaseMobileNetwork() {
        // The release that takes the count from 1 to 0 unregisters every stored callback and
        // empties the list, so the next findMobileNetwork call starts fresh.
        if (--runningFetches == 0) {
            mobileNetworkCallbacks.forEach { connManager.unregisterNetworkCallback(it) }
            mobileNetworkCallbacks.clear()
        }
    }

    companion object {

    }
}
