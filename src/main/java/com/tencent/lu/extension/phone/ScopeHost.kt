/*
 * Holds one SDK instance: it builds a coroutine scope on the caller's dispatcher and logger, and
 * exposes three public calls that hand a suspend block and a callback to collectInto. Requests go
 * through sendRequestWithRetry, which serializes a Wire message with Gson and, when enabled,
 * AES-encrypts it under a key derived from the current time. It then sends it through
 * PhoneApiClient, decrypts the reply with that same key and checks the reply's header. Gateway,
 * SMS and session helpers are created lazily and each receives this host.
 */
package com.tencent.lu.extension.phone

import android.content.Context
import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.squareup.wire.Message
import com.tencent.lu.extension.phone.model.DeviceIdentity
import com.tencent.lu.extension.phone.model.GatewayParam
import com.tencent.lu.extension.phone.model.GatewayResult
import com.tencent.lu.extension.phone.model.SecCheckParam
import com.tencent.lu.extension.phone.model.SecCheckResult
import com.tencent.lu.extension.phone.model.SmsCodeParam
import com.tencent.lu.extension.phone.model.createDeviceIdentity
import com.tencent.lu.extension.phone.network.NetworkTransfer
import com.tencent.lu.extension.phone.internal.ApiPath
import com.tencent.lu.extension.phone.internal.a.CarrierGateway
import com.tencent.lu.internal.EnumTypeAdapterFactory
import com.tencent.lu.extension.phone.internal.EventExecutor
import com.tencent.lu.extension.phone.internal.LoggerContext
import com.tencent.lu.extension.phone.internal.LuLogs
import com.tencent.lu.extension.phone.internal.session.LuSessionHolder
import com.tencent.lu.extension.phone.internal.PhoneApiClient
import com.tencent.lu.extension.phone.internal.sms.SmsVerifier
import com.tencent.trpcprotocol.lu.phoneSvr.phoneSvr.CommonRspHeader
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * SDK 实例：管理 SDK 生命周期与通信入口
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
class ScopeHost internal constructor(
    private val context: Context,
    val appId: Int,

    networkTransfer: NetworkTransfer,
    domain: String,

    internal val executor: EventExecutor,
    internal val logger: LuLogs,

    internal val deviceInfo: DeviceIdentity,
    private val encryptHttp: Boolean
) {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the other coroutines in the
     * scope.
     */
    private val job = SupervisorJob()

    internal val scope = CoroutineScope(
        job + executor.dispatcher + LoggerContext(logger)
    )

    /**
     * One Gson instance serializes request messages and the Encrypted envelope, and parses
     * responses.
     */
    private val gsonConvert = GsonBuilder()
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .create()

    private val transport = PhoneApiClient(domain, networkTransfer, this)

    /**
     * These are built on first access, so constructing the host does not construct them.
     */
    internal val carrierGateway by lazy { CarrierGateway(this, context) }
    internal val smsVerifier by lazy { SmsVerifier(this, context) }
    private val sessionHolder by lazy { LuSessionHolder(this, context) }

    /**
     * Each public call passes its block and callback to collectInto.
     */
    fun secCheck(
        param: SecCheckParam,
        callback: ResultCallback<ApiResult<SecCheckResult>>
    ) = this.collectInto(callback) {
        query(param)
    }

    fun requestSmsCode(
        param: SmsCodeParam,
        callback: ResultCallback<ApiResult<Unit>>
    ) = this.collectInto(callback) {
        send(param)
    }

    fun getGatewayPhone(
        param: GatewayParam,
        callback: ResultCallback<ApiResult<GatewayResult>>
    ) = this.collectInto(callback) {
        fetch(param)
    }

    /**
     * This is the JSON envelope for encrypted traffic. toString prints placeholder labels instead
     * of the field names.
     */
    data class Encrypted(
        @SerializedName("time_stamp")
        val timeStamp: Long?,
        @SerializedName("encrypt_data")
        val encryptData: String
    ) {
        override fun toString(): String = "Encrypted(a=$timeStamp, b=$encryptData)"
    }

    /**
     * Returns the body to send and the key used. With encryption off, the body is unchanged and
     * the key is empty. With it on, the body is the Encrypted JSON of the Base64 (no wrap) AES
     * output, and the caller keeps the key to decrypt the reply. Any failure is logged and
     * rethrown.
     */
    private fun encryptWithTimestamp(
        originData: String,
        encryptHttp: Boolean
    ): Pair<String, String> {
        return try {
            if (!encryptHttp) return originData to ""
            val timestamp = System.currentTimeMillis() / 1000
            val key = makeAesKey(timestamp)
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            val key2 = key.toByteArray().let { SecretKeySpec(it, "AES") }
            cipher.init(Cipher.ENCRYPT_MODE, key2)
            val encrypted = Base64.encodeToString(
                cipher.doFinal(
                    originData.toByteArray()
                ), Base64.NO_WRAP
            )
            gsonConvert.toJson(Encrypted(timeStamp = timestamp, encryptData = encrypted)) to key
        } catch (ep: Throwable) {
            logger.delegate.log(
                Logger.LogLevel.WARNING,
                "LUPhoneSDK_Core",
                "encrypt failed: ${ep.message} origin=$originData",
                null
            )
            throw ep
        }
    }

    /**
     * Parses the Encrypted envelope, ignores its timestamp, and decrypts encryptData with the key
     * from the matching request. With encryption off, the body is returned as is.
     */
    private fun decryptPayload(
        body: String,
        encryptHttp: Boolean,
        key: String
    ): String {
        return try {
            if (!encryptHttp) return body
            val content = gsonConvert.fromJson(body, Encrypted::class.java)
            val data = content.encryptData
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)))
        } catch (ep: Throwable) {
            logger.delegate.log(
                Logger.LogLevel.WARNING,
                "LUPhoneSDK_Core",
                "decrypt failed: ${ep.message} origin=$body",
                null
            )
            throw ep
        }
    }

    // 由时间戳生成 16 位 AES 密钥，长度不合法时使用全 0
    private fun makeAesKey(timestamp: Long): String {
        // The key is the decimal text of the epoch seconds passed in by encryptWithTimestamp.
        var origin = timestamp.toString()
        val minLen = 8
        val maxLen = 16

        // Text shorter than 8 or longer than 16 characters is replaced by a fixed 16-character
        // string, so the result is always 16 characters long.
        if (origin.length < minLen || origin.length > maxLen) {
            origin = "0".repeat(16)
        } else if (origin.length != 16) {
            // This appends the last (16 - length) characters. For example, "1234567890" gives
            // offset 4 and appends "567890", which makes "1234567890567890".
            val offset = origin.length * 2 - 16
            val substring = origin.substring(offset)
            origin += substring
        }
        return origin
    }


    /**
     * Runs on the executor's dispatcher. It encrypts, sends, decrypts, parses into clazz and
     * checks header.ret, then returns the parsed object.
     */
    internal suspend fun <T: Any> sendRequestWithRetry(
        type: ApiPath,
        wireMessage: Message<*, *>,
        clazz: Class<T>,
        encryptHttp: Boolean = this.encryptHttp
    ): T = withContext(executor.dispatcher) {

        try {
            try {
                // The key stays empty when encryption is off, and decryptPayload then ignores it.
                var key = ""
                val origin = gsonConvert.toJson(wireMessage)
                val sendText: String

                encryptWithTimestamp(origin, encryptHttp).let {
                    sendText = it.first
                    key = it.second
                }
                // retryTimes = 1 is passed to the transport. A null body skips decryption and
                // leads to the null path below.
                val bodyText = transport.requestWithRetries(
                    type,
                    sendText,
                    retryTimes = 1
                )
                // A parse or decrypt failure becomes ServerIllegalException. A null result throws
                // NullPointerException, which the outer catch also turns into
                // ServerIllegalException.
                val bodyObj = try {
                    gsonConvert.fromJson(bodyText?.let { decryptPayload(it as String, encryptHttp, key) }, clazz)
                } catch (ep: Throwable) {
                    ep.printStackTrace()
                    throw ServerIllegalException(cause = ep)
                } ?: throw NullPointerException()
                // 通过反射读取响应中的 header 字段
                val header = try {
                    // clazz must declare a field named header holding a CommonRspHeader. Otherwise
                    // the call fails with MessageException.
                    clazz.getDeclaredField("header").get(bodyObj) as CommonRspHeader
                } catch (ep: Throwable) {
                    throw MessageException(ep.message, ep)
                }

                // Any nonzero ret becomes a LuException carrying the server's ret and reason.
                if (header.ret != 0) {
                    throw LuException(header.ret, header.reason, null)
                }
                bodyObj
            } catch (ep: NullPointerException) {
                throw ServerIllegalException(cause = ep)
            }
        } catch (ep: LuException) {
            // Only LuException is logged here, with the API path, before it is rethrown.
            logger.delegate.log(
                Logger.LogLevel.ERROR,
                "LUPhoneSDK_Core",
                "sendRequestWithRetry type: [${type.path}] failed",
                ep
            )
            throw ep
        }
    }

    companion object {

        /**
         * Wraps the caller's dispatcher and logger and resolves the device identity before
         * constructing the host.
         */
        @JvmStatic
        fun create(arguments: InitializeArguments): ScopeHost {
            val executor = EventExecutor(arguments.executorDelegate)
            val logger = LuLogs(arguments.logDelegate)
            val deviceInfo = createDeviceIdentity(arguments.deviceInfo, arguments.context)

            return ScopeHost(
                context = arguments.context,
                appId = arguments.appId,
                networkTransfer = arguments.networkTransfer,
                domain = arguments.domain,
                executor = executor,
                logger = logger,
                deviceInfo = deviceInfo,
                encryptHttp = arguments.encryptHttp
            )
        }
    }

    /**
     * deviceInfo defaults to null, which is passed to createDeviceIdentity. encryptHttp defaults
     * to true.
     */
    data class InitializeArguments(
        val context: Context,
        val appId: Int,

        val domain: String,
        val networkTransfer: NetworkTransfer,

        val logDelegate: Logger,
        val executorDelegate: Dispatcher,
        val deviceInfo: Pair<Int, String>? = null,
        val encryptHttp: Boolean = true
    )
}
