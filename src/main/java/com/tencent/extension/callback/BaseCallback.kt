package com.tencent.extension.callback

import android.content.Context

/**
 * An extension's lifecycle: attach before use, detach when done.
 */
interface BaseCallback {
    fun attach(ctx: Context)
    fun detach()
}
