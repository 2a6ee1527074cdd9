package com.tencent.lu.extension.phone.network

/**
 * Sends one request body to a URL for the phone client and reports the answer.
 */
interface NetworkTransfer {
    fun request(url: String, body: String, callback: TransferCallback)
}
