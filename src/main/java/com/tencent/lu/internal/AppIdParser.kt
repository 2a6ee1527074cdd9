package com.tencent.lu.internal

class AppIdParser {

    companion object {
        /**
         * parse an [appId] string into a int-typed one
         */
        @JvmStatic
        fun parse(appId: String) = appId.toInt()
    }
}
