/*
 * Five constants, in the order ordinal() and values() report them.
 */
package com.tencent.lu.api

/**
 * 登录方式
 */
enum class LULoginType {
    QQ, WX, PHONE, ANONYMOUS, UNKNOWN_TYPE
}
