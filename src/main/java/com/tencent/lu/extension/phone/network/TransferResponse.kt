package com.tencent.lu.extension.phone.network

/**
 * An HTTP answer: its status, its body as text (null when it had none) and its status message.
 */
class TransferResponse(private val code: Int, private val body: String?, private val message: String?) {

    fun code(): Int = code

    fun body(): String? = body

    fun message(): String? = message

    override fun toString(): String = "TransferResponse(code=$code, message=$message, body=${body?.length ?: 0} chars)"
}
