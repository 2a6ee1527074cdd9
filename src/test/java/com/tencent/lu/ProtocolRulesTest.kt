/*
 * Checks the rules the login requests rest on, through LUCore objects built on scripted transfers
 * or on a local HTTP server. It covers how the core's Gson writes and reads the protobuf messages,
 * and how the phone client's envelope encrypts and decrypts. It also covers how HTTP status and
 * trpc headers become ServiceException codes, how requestSuspend retries, which replies become
 * TimeoutException, and how AccountManager persists a session. Each test builds its own core
 * through core(). ScriptedTransfer answers from a fixed list so attempts can be counted, while
 * errorHeadersMapToExceptions serves replies whose path picks the failure. Private ScopeHost
 * methods and HttpClient's OkHttpClient are reached by reflection.
 */
package com.tencent.lu

import android.app.Application
import com.evrovan.account.AccountHttpComponent
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.tencent.lu.api.LULoginType
import com.tencent.lu.extension.http.HttpClient
import com.tencent.lu.extension.phone.ClientBuilder
import com.tencent.lu.extension.phone.ScopeHost
import com.tencent.lu.extension.phone.network.OkHttpTransfer
import com.tencent.lu.internal.ActionType
import com.tencent.lu.internal.ProtoTransfer
import com.tencent.lu.internal.account.AccountInfo
import com.tencent.lu.internal.account.AccountManager
import com.tencent.lu.internal.protocol.AuthReply
import com.tencent.lu.internal.protocol.AuthRequest
import com.tencent.lu.internal.protocol.AuthType
import com.tencent.lu.internal.protocol.LoginReply
import com.tencent.lu.internal.protocol.LoginRequest
import com.tencent.lu.internal.protocol.LoginType
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okio.ByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/** The rules the login jobs rest on: wire formats, error mapping, retries, timeouts, the account store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtocolRulesTest {

    /** A transfer answering each attempt from a script: a reply, or an LuException to fail with. */
    private class ScriptedTransfer(type: ProtocolType, vararg val answers: Any) : ProtoTransfer(type) {
        /**
         * Counts sendRequest calls and also indexes the script, so once it passes the last answer
         * that answer repeats: with answers (a, b, "{}") a fourth call gets "{}" again.
         */
        var attempts = 0

        /**
         * Answers at once on the caller's thread, so the callback has fired before sendRequest
         * returns; the action type, parameters and timeout play no part in the answer.
         */
        override fun <T> sendRequest(actionType: ActionType, actionParams: T, timeoutMillis: Long, callback: ResultCallback<Result2<Any>>) {
            // minOf caps the index at the last answer, so a transfer built with no answers must
            // never receive a request.
            val answer = answers[minOf(attempts++, answers.size - 1)]
            // An LuException in the script becomes a failed Result2; anything else, such as a
            // String, a ByteArray or an Int, is delivered as the raw reply for the core to parse.
            callback.deliver(if (answer is LuException) Result2.failure(answer) else Result2.success(answer))
        }
    }

    /**
     * Builds a fresh LUCore with app id "1000" around the given transfer; the retry test builds
     * one this way and discards it before calling requestSuspend on the transfer directly.
     */
    private fun core(transfer: ProtoTransfer) =
        LUCore.create(LuBuilder(RuntimeEnvironment.getApplication(), "1000").setNetworkTransfer(transfer).build())

    /**
     * Blocks on the suspending sendRequest for an Auth request, so a failed call surfaces here as
     * a thrown exception for assertThrows to catch.
     */
    private fun auth(core: LUCore) = runBlocking {
        core.sendRequest(ActionType.Auth, AuthRequest(1000, 7L, ByteString.of(1, 2)), AuthReply.ADAPTER, AuthReply::class.java)
    }

    @Test
    fun coreJsonIsProto3JsonOfTheMessages() {
        // The script is empty because only the core's Gson is used here and no request is sent.
        val gson = core(ScriptedTransfer(ProtocolType.JSON)).gson
        // The request is serialized and then parsed back so that its keys can be compared as a
        // set.
        val request = JsonParser.parseString(gson.toJson(
            LoginRequest(1000, LoginType.PH, "123456", null, emptyMap(), "13800000009", null, AuthType.OAUTH))).asJsonObject
        // JSON names, enums by name; unset and identity values (OAUTH, the empty map) left out.
        assertEquals(setOf("luAppid", "loginType", "accountToken", "accountAppid"), request.keySet())
        assertEquals("PH", request["loginType"].asString)
        // Proto3 JSON carries 64-bit integers as strings and bytes as base64: the assertions
        // expect "42" to read as lu_uid 42 and "AAEC" as the bytes 0, 1, 2.
        val reply = gson.fromJson("""{"luUid":"42","luSessionKey":"AAEC","validTime":"7","userInfo":{"nick":"n","isNewUser":true},"luRefreshKey":"r"}""",
            LoginReply::class.java)
        assertEquals(42L, reply.lu_uid)
        assertArrayEquals(byteArrayOf(0, 1, 2), reply.lu_session_key.toByteArray())
        assertEquals(true, reply.user_info.is_new_user)
        // A bytes field missing from the JSON reads as the empty ByteString, not as null.
        assertEquals(ByteString.EMPTY, reply.bussiness_data)
    }

    @Test
    fun phoneEnvelopeRoundTrip() {
        // The test only invokes the two private methods below on this host, so it makes no request
        // to the domain.
        val host = ScopeHost.create(ClientBuilder(RuntimeEnvironment.getApplication(), 0)
            .setNetworkTransfer(OkHttpTransfer()).setDomain("http://127.0.0.1:1").build())
        // The methods are looked up by name and parameter types, so renaming either method or
        // changing its signature makes this test fail at lookup.
        val encrypt = ScopeHost::class.java.getDeclaredMethod("encryptWithTimestamp", String::class.java, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }
        val decrypt = ScopeHost::class.java.getDeclaredMethod("decryptPayload", String::class.java, Boolean::class.javaPrimitiveType, String::class.java)
            .apply { isAccessible = true }
        // encryptWithTimestamp returns a Pair of the JSON envelope and the key it used, and the
        // same key is handed back to decryptPayload.
        val (envelope, key) = encrypt.invoke(host, """{"phone_number":"13800000009"}""", true) as Pair<*, *>
        val json = JsonParser.parseString(envelope as String).asJsonObject
        assertEquals(setOf("time_stamp", "encrypt_data"), json.keySet())
        // The key is the time stamp's digits, stretched to AES's 16 bytes.
        assertEquals(16, (key as String).length)
        assertTrue(key.startsWith(json["time_stamp"].asString))
        // The plain phone number must not show through in the encrypted data.
        assertFalse(json["encrypt_data"].asString.contains("138"))
        assertEquals("""{"phone_number":"13800000009"}""", decrypt.invoke(host, envelope, true, key))
    }

    @Test
    fun errorHeadersMapToExceptions() {
        // Port 0 lets the system pick a free port, which is read back through http.address.port.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The first path segment of the request picks which failure this handler produces.
        http.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (path.startsWith("/short/")) {
                // The reply ends before the length it announced.
                exchange.sendResponseHeaders(200, 10)
                // Only 2 of the 10 announced bytes are written before the close, so the client
                // receives a truncated body.
                exchange.responseBody.write("{}".toByteArray())
                exchange.close()
                return@createContext
            }
            when {
                // Both headers are set on this path so the test can see which of the two codes the
                // client reports.
                path.startsWith("/ret/") -> exchange.responseHeaders.apply { add("trpc-ret", "12"); add("trpc-func-ret", "5") }
                path.startsWith("/func/") -> exchange.responseHeaders.add("trpc-func-ret", "-10001")
            }
            val status = if (path.startsWith("/status/")) 503 else 200
            val body = if (path.startsWith("/ok/")) "{}".toByteArray() else ByteArray(0)
            // For HttpServer a length of -1 means no body, while a positive length fixes the
            // Content-Length.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            // use closes the response stream, which completes the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        try {
            val base = "http://127.0.0.1:${http.address.port}"
            // Each case builds a new core over AccountHttpComponent pointed at its path and
            // returns the code of the ServiceException it throws.
            fun failure(case: String) = assertThrows(ServiceException::class.java) { auth(core(AccountHttpComponent("$base/$case"))) }.code
            assertEquals(12, failure("ret")) // the framework's code wins
            assertEquals(-10001, failure("func"))
            // A 503 status with no trpc headers reports the HTTP status itself as the code.
            assertEquals(503, failure("status"))
            // A reply cut short fails the call rather than leaving it waiting.
            assertEquals(-1, CompletableFuture.supplyAsync { failure("short") }.get(5, TimeUnit.SECONDS))
            assertTrue(auth(core(AccountHttpComponent("$base/ok"))) is AuthReply)
        } finally {
            // Stopping with delay 0 closes the server at once, even after a failed assertion.
            http.stop(0)
        }
    }

    @Test
    fun retriesStopAtTheFirstSuccessAndReportTheLastFailure() = runBlocking {
        // The script is two failures followed by a reply, so with three tries allowed the third
        // attempt succeeds.
        val flaky = ScriptedTransfer(ProtocolType.JSON, ServiceException(1, "a"), ServiceException(2, "b"), "{}")
        core(flaky)
        assertEquals("{}", flaky.requestSuspend(ActionType.Auth, "{}", 1000L, 3))
        // Exactly three attempts shows that no try is made after the success and that nothing
        // stops early.
        assertEquals(3, flaky.attempts)
        val failing = ScriptedTransfer(ProtocolType.JSON, ServiceException(1, "a"), ServiceException(2, "b"), "{}")
        core(failing)
        // With only 2 tries allowed both attempts fail, and the reported code is 2 from the last
        // failure, not 1 from the first.
        assertEquals(2, assertThrows(ServiceException::class.java) { runBlocking { failing.requestSuspend(ActionType.Auth, "{}", 1000L, 2) } }.code)
        assertEquals(2, failing.attempts)
    }

    @Test
    fun unreadableRepliesCountAsTimeoutsAndHttpWaitsAMinute() {
        // The expected outcome is that a PROTOBUF reply of these two bytes, which cannot be parsed
        // as an AuthReply, is reported as a TimeoutException with code -5.
        assertEquals(-5, assertThrows(TimeoutException::class.java) { auth(core(ScriptedTransfer(ProtocolType.PROTOBUF, byteArrayOf(0x0a, 0x7f)))) }.code)
        // Under JSON, an Int in place of a JSON string gets the same code, -5.
        assertEquals(-5, assertThrows(TimeoutException::class.java) { auth(core(ScriptedTransfer(ProtocolType.JSON, 5))) }.code)
        // Reads the private OkHttpClient from a new HttpClient to check the timeouts it was built
        // with.
        val client = HttpClient::class.java.getDeclaredField("client").apply { isAccessible = true }.get(HttpClient()) as OkHttpClient
        assertEquals(60_000, client.readTimeoutMillis())
        assertEquals(60_000, client.connectTimeoutMillis())
    }

    @Test
    fun accountStoreKeepsTheSessionAcrossClients() {
        val core = core(ScriptedTransfer(ProtocolType.JSON))
        // A second AccountManager on the same core reads what the first one stored, so the session
        // lives in core.preferences and not in one manager.
        val store = AccountManager(core)
        // With nothing stored, requireAccount throws ParamException instead of returning null.
        assertThrows(ParamException::class.java) { store.requireAccount() }
        store.setAccount(AccountInfo("1000", LULoginType.WX, 42L, byteArrayOf(9, 8), 99L, "rk"))
        assertFalse(store.requireAccount().toString().contains("rk")) // keys stay out of logs
        val read = AccountManager(core).getAccount()!!
        assertEquals(42L, read.userId)
        assertEquals(LULoginType.WX, read.type)
        assertArrayEquals(byteArrayOf(9, 8), read.sessionKey)
        assertEquals("rk", read.refreshKey)
        store.clearAccount()
        assertNull(AccountManager(core).getAccount())
        // A value under sp_lu_account that is not valid JSON reads as no account rather than
        // throwing.
        core.preferences.put("sp_lu_account", "{not json")
        assertNull(AccountManager(core).getAccount())
    }
}
