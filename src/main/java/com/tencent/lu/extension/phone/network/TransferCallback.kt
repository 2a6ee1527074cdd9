package com.tencent.lu.extension.phone.network

interface TransferCallback {
    /** Any HTTP answer, whatever its status. */
    fun onSuccess(rsp: TransferResponse)

    /** No answer: the request could not be sent or read. */
    fun onFail(e: Throwable)
}
