/*
 * Resolves the device's phone number through the mobile carrier gateway and the backend.
 * requestPhoneNum first needs a cellular Network from findMobileNetwork, then either reuses a
 * carrier URL set passed in or asks the backend for one. It then downloads each carrier URL over
 * that cellular network and sends the Base64 bodies as tokens with GetUserPhoneNum. The cellular
 * network requests stay registered until a holdMobileNetwork count is matched by
 * releaseMobileNetwork, so callers wrap each fetch in that pair.
 */
package com.tencent.lu.extension.phone.internal.a

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Base64

import com.tencent.lu.extension.phone.Logger
import com.tencent.lu.extension.phone.ScopeHost
import com.tencent.lu.extension.phone.model.CarrierUrlInfo
import com.tencent.lu.extension.phone.model.GatewayParam
import com.tencent.lu.extension.phone.model.GatewayResult
import com.tencent.lu.extension.phone.LuException
import com.tencent.lu.extension.phone.internal.ApiPath
import com.tencent.lu.extension.phone.internal.getAndroidId
import com.tencent.lu.extension.phone.internal.LuLogs
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.BusinessType
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CarrierTokenInfo
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.ClientType
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIDType
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.DeviceIdInfo
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetCarrierUrlsReply
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetCarrierUrlsRequest
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetUserPhoneNumReply
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.GetUserPhoneNumRequest
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.UserIDType

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.async

import okio.buffer
import okio.source

/**
 * Uses luCore for the app id, device info, the coroutine scope, logging and the retried backend
 * calls, and context only to reach the connectivity service.
 */
internal class CarrierGateway(
    private val luCore: ScopeHost,
    private val context: Context
) {
    private val connManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    // The cellular requests of findMobileNetwork keep the network up while phone numbers are
    // fetched over it; they end when the last running fetch releases the network.
    private val mobileNetworkCallbacks = ArrayList<ConnectivityManager.NetworkCallback>()
    /**
     * Counts holdMobileNetwork calls not yet matched by releaseMobileNetwork, guarded by this
     * object's monitor like mobileNetworkCallbacks.
     */
    private var runningFetches = 0

    /**
     * Throws LuException code -8 when no cellular network is found within findMobileNetwork's
     * wait; backend and carrier failures propagate as exceptions.
     */
    suspend fun requestPhoneNum(param: GatewayParam): GatewayResult {
        val reqPhoneStart = System.currentTimeMillis()
        // 1. 获取预授权token_list
        // 查找 mobile data network
        val network = findMobileNetwork()
            ?: throw LuException(-8, "mobile data not available")

        // A caller-supplied device id must have both type and id set, or the !! throws; without
        // one, the Android id is sent with the default type.
        val deviceIdType: Int
        val deviceId: String
        val deviceIdArg = param.deviceId
        if (deviceIdArg == null) {
            deviceIdType = DeviceIDType.DEVICE_ID_TYPE_DEFAULT.value
            deviceId = context.getAndroidId()
        } else {
            deviceIdType = deviceIdArg.deviceIdType!!.value
            deviceId = deviceIdArg.deviceId!!
        }

        val userIdType: Int
        val userId: String?
        val userIdArg = param.userId
        if (userIdArg == null) {
            userIdType = UserIDType.USER_ID_TYPE_DEFAULT.value
            userId = ""
        } else {
            userIdType = userIdArg.type
            userId = userIdArg.id
        }

        // The first link address of the cellular network is sent as both user and cell IP, or an
        // empty string if it can't be read.
        val ip = getLocalIp(network)

        val msgId: String
        val tokenList: List<CarrierTokenInfo>
        val carrierUrlInfo = param.carrierUrlInfo
        // A CarrierUrlInfo from an earlier GatewayResult skips the URL lookup and carrier
        // downloads, reusing its msgId and channel-to-token map.
        if (carrierUrlInfo != null) {
            msgId = carrierUrlInfo.msgId
            tokenList = carrierUrlInfo.tokens.map { CarrierTokenInfo(it.key, it.value) }
        } else {
            val gatewayReq = GetCarrierUrlsRequest.Builder()
                .appid(luCore.appId)
                .client_type(ClientType.CLIENT_TYPE_AND_MOB.value)
                .carrier_type(param.carrierType.carrierValue)
                .business_type(BusinessType.BUSINESS_TYPE_GET_PHONE.value)
                .user_id_type(userIdType)
                .user_id(userId)
                .device_id(deviceId)
                .device_id_type(deviceIdType)
                .user_ip(ip)
                .cell_ip(ip)
                .time_stamp(System.currentTimeMillis() / 1000)
                .deviceid_info(
                    DeviceIdInfo(
                        luCore.deviceInfo.deviceIdType,
                        luCore.deviceInfo.deviceId
                    )
                )
                .sub_biz(param.subBiz)
                .build()

            // 向服务端获取 carrier urls（包含msgId）
            val gatewayReply =
                luCore.sendRequestWithRetry(
                    ApiPath.GetCarrierUrls,
                    gatewayReq,
                    GetCarrierUrlsReply::class.java
                )

            gatewayReply.urlList.forEachIndexed { index, it ->
                LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<carryUrls> success[$index]: ${it.url}", null)
            }

            // 2. 向 gateway url 获取 gateway token
            val reqGatewayStart = System.currentTimeMillis()
            // Starts one download per URL in luCore.scope before awaiting any, then awaits in list
            // order, so tokenList keeps the order of urlList and the first failed download throws
            // out of this method.
            tokenList = gatewayReply.urlList.map { carrierUrl ->
                luCore.scope.async {
                    fetchCarrierToken(carrierUrl.channel, carrierUrl.url, network)
                }
            }.map { it.await() }
            LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<reqGatewayToken> success (${(System.currentTimeMillis() - reqGatewayStart)}ms)", null)

            msgId = gatewayReply.msgId
        }

        // 3. 获取手机号
        val req = GetUserPhoneNumRequest.Builder()
            .appid(luCore.appId)
            .msg_id(msgId)
            .client_type(ClientType.CLIENT_TYPE_AND_MOB.value)
            .user_id_type(userIdType)
            .user_id(userId)
            .device_id(deviceId)
            .token_list(tokenList)
            .cell_ip(ip)
            .user_ip(ip)
            .time_stamp(System.currentTimeMillis() / 1000)
            .data_type(if (param.getRawPhone) 2 else 1)
            .deviceid_info(
                DeviceIdInfo(
                    luCore.deviceInfo.deviceIdType,
                    luCore.deviceInfo.deviceId
                )
            )
            .sub_biz(param.subBiz)
            .build()

        val reply = luCore.sendRequestWithRetry(
            ApiPath.GetUserPhoneNum,
            req,
            GetUserPhoneNumReply::class.java
        )
        LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<phoneNum> success(${(System.currentTimeMillis() - reqPhoneStart)}ms): ${reply.mask_mobile}", null)

        // phoneNum is the raw mobile only when getRawPhone is set, else the masked one; the
        // returned CarrierUrlInfo can be passed back in a later GatewayParam to skip steps 1 and
        // 2.
        return GatewayResult(
            param.getRawPhone,
            phoneNum = if (param.getRawPhone) reply.mobile_data.mobile else reply.mask_mobile,
            carrier = reply.mobile_data.carrier_type,
            channel = reply.mobile_data.channel,
            token = reply.msgId,
            carrierUrlInfo = CarrierUrlInfo(msgId, tokenList.associate { it.channel to it.data }),
        )
    }

    /**
     * Any failure, including a non-200/302 status or a bad URL, is rethrown as LuException code -1
     * carrying the original as cause.
     */
    private fun fetchCarrierToken(
        channel: Int,
        url: String,
        network: Network
    ): CarrierTokenInfo {
        try {
            val reqMobileNetStart = System.currentTimeMillis()
            val responseBytes = downloadBytes(URL(url), network, reqMobileNetStart)
            // Base64.DEFAULT wraps the output with line breaks and pads it, and the carrier's
            // bytes travel to the backend in that form.
            val encodedString = Base64.encode(responseBytes, Base64.DEFAULT)
            return CarrierTokenInfo(channel, String(encodedString))
        } catch (e: Throwable) {
            throw LuException(-1, e.message ?: "", e)
        }
    }

    /**
     * Blocks the calling thread up to 3 seconds and returns null when no network is active, mobile
     * data is off, the API level is below Lollipop, no cellular network comes up in time, or
     * anything throws.
     */
    fun findMobileNetwork(): Network? {
        return try {
            val start = System.currentTimeMillis()
            // Counts a network as active when it is either connected or available.
            val active = connManager.activeNetworkInfo.let {
                it != null && (it.isConnected || it.isAvailable)
            }
            var result: Network? = null
            // 查找正常的网络环境
            if (active) {
                // Mobile data state is read through reflection on a non-public ConnectivityManager
                // method; if the method is missing, the exception lands in the catch and yields
                // null.
                val method = ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")
                method.isAccessible = true
                val dataEnabled = method.invoke(connManager) as Boolean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && dataEnabled) {
                    val req = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build()
                    val countDownLatch = CountDownLatch(1)
                    val callback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            // Runs on a callback thread; the latch gives the waiting thread a view
                            // of this write.
                            result = network
                            countDownLatch.countDown()
                        }
                    }
                    connManager.requestNetwork(req, callback)
                    // The callback is kept even when the wait times out, so the request stays
                    // registered until releaseMobileNetwork unregisters it.
                    synchronized(this) { mobileNetworkCallbacks.add(callback) }
                    countDownLatch.await(3, TimeUnit.SECONDS)
                }
            }
            LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<reqMobileNet> success (${(System.currentTimeMillis() - start)}ms)", null)
            result
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    @Synchronized
    fun holdMobileNetwork() {
        runningFetches++
    }

    @Synchronized
    fun releaseMobileNetwork() {
        // Only the release that brings the count to zero unregisters every stored callback and
        // empties the list; the second of two overlapping fetches does the cleanup.
        if (--runningFetches == 0) {
            mobileNetworkCallbacks.forEach { connManager.unregisterNetworkCallback(it) }
            mobileNetworkCallbacks.clear()
        }
    }

    /**
     * Follows 302 redirects itself, opening each hop through network with the same start time, and
     * returns the body of the first 200 response.
     */
    private fun downloadBytes(url: URL, network: Network, start: Long): ByteArray? {
        LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<openConn> ${url.host}", null)
        val conn = network.openConnection(url) as HttpURLConnection

        conn.apply {
            readTimeout = 5000
            connectTimeout = 5000
            // Turned off so that redirects go through the 302 branch, where each new URL is opened
            // on network again.
            instanceFollowRedirects = false // default is true
            requestMethod = "GET"
            addRequestProperty("accept", "*/*")
        }
        when (conn.responseCode) {
            200 -> {
                val bytes = conn.inputStream.run {
                    val s = this.source().buffer().readByteArray()
                    conn.disconnect()
                    s
                }
                LuLogs.of(luCore.logger).log(Logger.LogLevel.DEBUG, "LUPhoneSDK_Gateway", "<200> ${url.host.toString()}(${(System.currentTimeMillis() - start)}ms): ${bytes.size} bytes", null)
                return bytes
            }
            // Only 302 is followed; other redirect codes such as 301 fall into the error branch,
            // and a missing Location header makes URL() throw.
            302 -> {
                val redirectURL = URL(conn.getHeaderField("Location"))
                conn.disconnect()
                LuLogs.of(luCore.logger).log(Logger.LogLevel.WARNING, "LUPhoneSDK_Gateway", "<302> from ${url.host.toString()} to ${redirectURL.host}", null)

                return downloadBytes(redirectURL, network, start)
            }
            else -> {
                val message = conn.responseMessage
                conn.disconnect()
                throw IOException("error when curl gateway: $message")
            }
        }
    }

    private fun getLocalIp(network: Network): String = try {
        // Takes the first address only; a null LinkProperties or an empty address list both fall
        // to the catch and give an empty string.
        connManager.getLinkProperties(network)!!.linkAddresses[0].address.hostAddress
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }

    companion object

}
