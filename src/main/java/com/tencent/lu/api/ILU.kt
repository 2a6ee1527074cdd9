/*
 * Callback-based account API covering the bind list, binding and unbinding, gateway phone lookup,
 * phone codes, login, logout, user info, auth and a security check. Each call reports through a
 * ResultCallback wrapping a Result2. The outcome is therefore either Success with data or Failure
 * with a LuException.
 */
package com.tencent.lu.api

import com.tencent.lu.Result2
import com.tencent.lu.ResultCallback

interface ILU {
    fun getBindList(callback: ResultCallback<Result2<List<LUBindInfo>>>?)
    fun bind(info: LULoginInfo, callback: ResultCallback<Result2<LUBindInfo>>?)
    fun unbind(info: LUBindInfo, callback: ResultCallback<Result2<Unit>>?)
    fun getGatewayPhone(param: GatewayParam, callback: ResultCallback<Result2<GatewayResult>>?)
    fun getPhoneCode(info: LUPhoneInfo, callback: ResultCallback<Result2<Unit>>?)
    fun login(info: LULoginInfo, callback: ResultCallback<Result2<LUUserInfo>>?)
    fun logout(force: Boolean, callback: ResultCallback<Result2<Unit>>?)
    /**
     * Most calls here accept a null callback, but getUserInfo and secCheck require one.
     */
    fun getUserInfo(force: Boolean, callback: ResultCallback<Result2<LUUserInfo>>)
    fun auth(force: Boolean, callback: ResultCallback<Result2<Unit>>?)
    fun secCheck(param: SecCheckParam, callback: ResultCallback<Result2<SecCheckResult>>)
}
