/*
 * Token access: refreshToken and obtainOAuthToken report through a ResultCallback, while
 * obtainToken returns the current token directly. Only refreshToken accepts a null callback.
 */
package com.tencent.lu.api

import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback

interface ILUToken {
    /**
     * 刷新token
     */
    fun refreshToken(callback: ResultCallback<Result2<Unit>>?)

    /**
     * 当前token，可能为null
     */
    fun obtainToken(): LUTokenInfo?

    /**
     * 获取OAuth需要的token信息
     */
    fun obtainOAuthToken(callback: ResultCallback<Result2<LUOAuthTokenInfo>>)
}
