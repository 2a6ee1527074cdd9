/*
 * Names the kinds of account requests passed to ProtoTransfer's request methods.
 */
package com.tencent.lu.internal

enum class ActionType {
    Login, Auth, Logout,
    Bind, UnBind,
    GetBindList, GetOauthInfo, GetSMSCode,
    GetCarrierUrls, GetUserPhoneNum,
    SecCheck, Refresh,
}
