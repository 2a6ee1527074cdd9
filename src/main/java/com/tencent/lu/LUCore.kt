/*
 * Builds the SDK's central object, which owns a coroutine scope, the feature parts and the request
 * path to the server. create wraps the caller's dispatcher and logger, constructs the core, logs
 * through initialize and reports the setup time. Each overriding API method other than obtainToken
 * passes the caller's callback and a suspend block to unwrapCoroutine. sendRequest and
 * sendRequestWithRetry send a Wire message as JSON or protobuf bytes, depending on the transfer's
 * protocol type, on the worker dispatcher, and turn the reply into the requested type.
 */
package com.tencent.lu

import android.content.Context
import com.google.gson.GsonBuilder
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireTypeAdapterFactory
import com.tencent.lu.api.GatewayParam
import com.tencent.lu.api.GatewayResult
import com.tencent.lu.api.ILU
import com.tencent.lu.api.ILUToken
import com.tencent.lu.api.LUBindInfo
import com.tencent.lu.api.LULoginInfo
import com.tencent.lu.api.LUOAuthTokenInfo
import com.tencent.lu.api.LUPhoneInfo
import com.tencent.lu.api.LUTokenInfo
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.api.SecCheckParam
import com.tencent.lu.api.SecCheckResult
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.ContextPreferences
import com.tencent.lu.internal.DelegatingDispatcher
import com.tencent.lu.internal.EnumTypeAdapterFactory
import com.tencent.lu.internal.LoggerWrapper
import com.tencent.lu.internal.LoggingExceptionHandler
import com.tencent.lu.internal.ProtoTransfer
import com.tencent.lu.internal.RaftConfigHolder
import com.tencent.lu.internal.account.AccountManager
import com.tencent.lu.internal.auth.AuthClient
import com.tencent.lu.internal.bind.BindManager
import com.tencent.lu.internal.carrier.PhoneNumFetcher
import com.tencent.lu.internal.seccheck.SecCheckRequester
import com.tencent.lu.internal.sms.SmsCodeRequester
import com.tencent.lu.internal.userinfo.UserInfoStore
import com.tencent.lu.internal.login.LULogin
import com.tencent.raft.measure.RAFTMeasure
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The constructor is internal, so code outside the module obtains instances through create.
 */
class LUCore internal constructor(
    internal val context: Context,
    internal val appId: String,
    private val timeout: Int,
    private val networkTransfer: ProtoTransfer,
    internal val executor: DelegatingDispatcher,
    internal val logger: LoggerWrapper
) : ILU, ILUToken {

    /**
     * Parent job of scope; coroutines launched in scope become its children.
     */
    private val job = Job()

    /**
     * Combines the parent job, the worker dispatcher and LoggingExceptionHandler(logger) into one
     * context for work started from this core.
     */
    val scope = CoroutineScope(job + executor.workerDispatcher + LoggingExceptionHandler(logger))

    /**
     * Only writes an INFO log line; create calls it right after construction.
     */
    fun initialize() {
        logger.getLogger().log(Logger.LogLevel.INFO, "LUSDK_LUCore", "LUCore::initialize versionName:1.3.4}", null)
    }

    /**
     * Each part receives this core while LUCore is still being constructed. Property initializers
     * run top to bottom, so gson, declared further down, is still unassigned while these
     * constructors run.
     */
    internal val secCheckRequester = SecCheckRequester(this, context)
    val phoneManager = PhoneNumFetcher(this, context)
    val login = LULogin(this, context)

    internal val authClient = AuthClient(this)

    internal val smsCodeRequester = SmsCodeRequester(this)
    internal val accountManager = AccountManager(this)
    val bindManager = BindManager(this)
    internal val userInfoStore = UserInfoStore(this)

    /**
     * Preferences bound to the same Context the parts receive.
     */
    val preferences = ContextPreferences(context)

    // Accessors through which the coroutine wrappers (LuCoroutinesKt) reach the parts.
    internal fun unwrapScope() = scope
    internal fun unwrapExecutor() = executor
    internal fun unwrapLogger() = logger
    internal fun unwrapLogin() = login
    internal fun unwrapAuthClient() = authClient
    internal fun unwrapUserInfoStore() = userInfoStore
    internal fun unwrapPhoneManager() = phoneManager
    internal fun unwrapSmsCodeRequester() = smsCodeRequester
    internal fun unwrapSecCheckRequester() = secCheckRequester
    internal fun unwrapBindManager() = bindManager

    /**
     * The request body is a JSON string when the transfer's protoType is JSON and encoded protobuf
     * bytes otherwise. The reply is handled by its runtime type: a ByteArray goes through
     * protoAdapter, while a String goes through gson into clazz.
     */
    internal suspend fun <T> sendRequest(
        actionType: ActionType,
        message: Message<*, *>,
        protoAdapter: ProtoAdapter<T>,
        clazz: Class<T>
    ): T = withContext(executor.workerDispatcher) {
        // The logged size is always the protobuf encoding, even when the transfer sends JSON, so
        // it can differ from the bytes actually sent.
        val packageLength = message.encode().size
        logger.getLogger().log(
            Logger.LogLevel.DEBUG,
            "LUSDK_LUCore",
            "request: [$actionType] size:$packageLength \n$message",
            null
        )

        val name = "sendRequest $actionType"
        // failures wrapped from a NullPointerException are logged as well
        try {
            try {
                // The cast holds for both branches, because String and ByteArray are both
                // Serializable.
                val replyData = networkTransfer.requestSuspend(
                    actionType,
                    (if (networkTransfer.protoType === ProtocolType.JSON) gson.toJson(
                        message
                    ) else message.encode()) as Serializable, timeout.toLong()
                )

                if (replyData is ByteArray) {
                    val reply = try {
                        protoAdapter.decode(replyData)
                    } catch (e: Exception) {
                        // A decoding failure is reported as a TimeoutException that carries the
                        // decoder's exception as its cause.
                        throw TimeoutException("can't decode protocol", e)
                    }
                    logger.getLogger().log(
                        Logger.LogLevel.DEBUG,
                        "LUSDK_LUCore",
                        "reply: [$actionType] size:${replyData.size} \n$reply",
                        null
                    )
                    reply
                } else if (replyData is String) {
                    // Unlike the protobuf branch, a Gson parse failure is not rewrapped here and
                    // propagates as Gson throws it.
                    gson.fromJson(replyData, clazz).also {
                        logger.getLogger().log(
                            Logger.LogLevel.DEBUG,
                            "LUSDK_LUCore",
                            "reply: [$actionType] size:${replyData.length} \n$it",
                            null
                        )
                    }
                } else {
                    // A null reply or any reply type other than ByteArray or String ends here,
                    // because both is checks fail.
                    throw TimeoutException("sendRequest replyData error")
                }
            } catch (e: NullPointerException) {
                // A NullPointerException raised anywhere in the inner block becomes a
                // ServiceException with code -1 and the name built above, for example "sendRequest
                // LOGIN" if the action type prints as LOGIN.
                throw ServiceException(-1, name, e)
            }
        } catch (e: LuException) {
            // Only LuException and its subtypes are logged at ERROR here and rethrown unchanged;
            // other exceptions skip this log.
            logger.getLogger().log(
                Logger.LogLevel.ERROR,
                "LUSDK_LUCore",
                "sendRequest type: [$actionType] failed",
                e
            )
            throw e
        }
    }

    /**
     * Same flow as sendRequest, except it goes through the transfer's retrying requestSuspend (with
     * maxAttempts 1) and uses different names in its messages.
     */
    internal suspend fun <T> sendRequestWithRetry(
        actionType: ActionType,
        message: Message<*, *>,
        protoAdapter: ProtoAdapter<T>,
        clazz: Class<T>
    ): T = withContext(executor.workerDispatcher) {
        logger.getLogger().log(
            Logger.LogLevel.DEBUG,
            "LUSDK_LUCore",
            "request: [$actionType] size:${message.encode().size} \n$message",
            null
        )
        val name = "sendRequestWithRetry $actionType"
        try {
            try {
                val replyData = networkTransfer.requestSuspend(
                    actionType,
                    (if (networkTransfer.protoType === ProtocolType.JSON) gson.toJson(
                        message
                    ) else message.encode()) as Serializable,
                    timeout.toLong(),
                    1
                )
                // Reply handling matches sendRequest: protobuf bytes are decoded with
                // protoAdapter, JSON strings are parsed into clazz, and any other result throws.
                if (replyData is ByteArray) {
                    val reply = try {
                        protoAdapter.decode(replyData)
                    } catch (e: Exception) {
                        throw TimeoutException("can't decode protocol", e)
                    }
                    logger.getLogger().log(
                        Logger.LogLevel.DEBUG,
                        "LUSDK_LUCore",
                        "reply: [$actionType] size:${replyData.size} \n$reply",
                        null
                    )
                    reply
                } else if (replyData is String) {
                    gson.fromJson(replyData, clazz).also {
                        logger.getLogger().log(
                            Logger.LogLevel.DEBUG,
                            "LUSDK_LUCore",
                            "reply: [$actionType] size:${replyData.length} \n$it",
                            null
                        )
                    }
                } else {
                    throw TimeoutException("sendRequestWithRetry replyData error")
                }
            } catch (e: NullPointerException) {
                // Wraps a NullPointerException as a ServiceException with code -1, tagged
                // "sendRequestWithRetry" plus the action type.
                throw ServiceException(-1, name, e)
            }
        } catch (e: LuException) {
            logger.getLogger().log(
                Logger.LogLevel.ERROR,
                "LUSDK_LUCore",
                "sendRequestWithRetry type: [$actionType] failed",
                e
            )
            throw e
        }
    }

    /**
     * Serves both directions: it serializes outgoing Wire messages and parses JSON replies. The
     * Wire and enum adapter factories are registered so that those types go through their own
     * adapters.
     */
    val gson = GsonBuilder()
        .registerTypeAdapterFactory(WireTypeAdapterFactory())
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .create()

    init {
        // This runs after every property initializer above it, so attach receives a core whose
        // parts, scope and gson are already set.
        networkTransfer.attach(this)
    }

    /**
     * Each of these overrides only forwards. The block is the suspend operation of the same
     * purpose, and unwrapCoroutine delivers its Result2 to the callback, which may be null where
     * the signature allows it.
     */
    override fun login(loginInfo: LULoginInfo, callback: ResultCallback<Result2<LUUserInfo>>?) {
        unwrapCoroutine(callback) { login(loginInfo) }
    }

    override fun logout(clearAllData: Boolean, callback: ResultCallback<Result2<Unit>>?) {
        unwrapCoroutine(callback) { logout(clearAllData) }
    }

    override fun auth(allow: Boolean, callback: ResultCallback<Result2<Unit>>?) {
        unwrapCoroutine(callback) { authenticate(allow) }
    }

    override fun getGatewayPhone(params: GatewayParam, callback: ResultCallback<Result2<GatewayResult>>?) {
        unwrapCoroutine(callback) { requestGateway(params) }
    }

    /**
     * Here, as in secCheck and obtainOAuthToken, the callback type is non-nullable.
     */
    override fun getUserInfo(allowBackground: Boolean, callback: ResultCallback<Result2<LUUserInfo>>) {
        unwrapCoroutine(callback) { getUserInfo(allowBackground) }
    }

    override fun getPhoneCode(phoneInfo: LUPhoneInfo, callback: ResultCallback<Result2<Unit>>?) {
        unwrapCoroutine(callback) { requestSmsCode(phoneInfo) }
    }

    override fun secCheck(params: SecCheckParam, callback: ResultCallback<Result2<SecCheckResult>>) {
        unwrapCoroutine(callback) { performSecCheck(params) }
    }

    override fun bind(loginInfo: LULoginInfo, callback: ResultCallback<Result2<LUBindInfo>>?) {
        unwrapCoroutine(callback) { bindAccount(loginInfo) }
    }

    override fun unbind(bindInfo: LUBindInfo, callback: ResultCallback<Result2<Unit>>?) {
        unwrapCoroutine(callback) { unbindAccount(bindInfo) }
    }

    override fun getBindList(callback: ResultCallback<Result2<List<LUBindInfo>>>?) {
        unwrapCoroutine(callback) { getBindInfoList() }
    }

    /**
     * Unlike the other ILU and ILUToken methods, this one is synchronous and returns directly from
     * authClient.
     */
    override fun obtainToken(): LUTokenInfo? {
        return authClient.obtainToken()
    }

    override fun obtainOAuthToken(callback: ResultCallback<Result2<LUOAuthTokenInfo>>) {
        unwrapCoroutine(callback) { fetchOAuthToken() }
    }

    override fun refreshToken(callback: ResultCallback<Result2<Unit>>?) {
        unwrapCoroutine(callback) { refreshToken() }
    }

    /**
     * Everything create needs. timeoutMillis becomes the core's timeout and is passed as a Long
     * with every request.
     */
    data class InitializeArguments(
        val context: Context,
        val appId: String,
        val timeoutMillis: Int,
        val networkTransfer: ProtoTransfer,

        val logDelegate: Logger,
        val executorDelegate: ThreadDispatcher
    )

    companion object {

        @JvmStatic
        fun create(arguments: InitializeArguments): LUCore {
            // Start of the measured interval that is reported as init_cost.
            val beginTimeMillis = System.currentTimeMillis()
            // Work that targets the worker dispatcher is routed through this wrapper around the
            // caller's ThreadDispatcher.
            val delegatingDispatcher = DelegatingDispatcher(arguments.executorDelegate)
            val core = LUCore(
                context = arguments.context,
                appId = arguments.appId,
                timeout = arguments.timeoutMillis,
                networkTransfer = arguments.networkTransfer,
                executor = delegatingDispatcher,
                logger = LoggerWrapper(arguments.logDelegate)
            )
            // Called before the crash monitor is enabled, so its log line is written first.
            core.initialize()

            RAFTMeasure.enableCrashMonitor(
                core.context,
                RaftConfigHolder.getConfig()
            )
            // Reports the elapsed time since beginTimeMillis. For example, a start at 5000 and an
            // end at 5120 report 120, and that figure includes the time spent enabling the crash
            // monitor.
            RAFTMeasure.reportAvg(
                core.context,
                RaftConfigHolder.getConfig(),
                "init_cost",
                System.currentTimeMillis() - beginTimeMillis
            )
            return core
        }
    }
}
