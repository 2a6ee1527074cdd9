package com.tencent.lu.extension.phone.internal

import com.tencent.lu.extension.phone.Logger

/**
 * Holds the phone client's log delegate.
 */
internal class LuLogs(val delegate: Logger) {

    companion object {
        fun of(logs: LuLogs): Logger = logs.delegate
    }
}
