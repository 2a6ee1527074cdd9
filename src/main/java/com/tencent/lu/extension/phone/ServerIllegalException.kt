package com.tencent.lu.extension.phone

/**
 * 服务器返回参数错误，或者不符合预期格式
 */
class ServerIllegalException(code: Int = -200, msg: String = "server illegal", cause: Throwable? = null): LuException(
    code, msg, cause, true
)
