/*
 * Maps each account action to a URL template, where makeUrl fills the %s with the server domain.
 * An action absent from this map makes makeUrl throw ConfigException. For example, Refresh becomes
 * domain/cgi-bin/login/refresh.
 */
package com.evrovan.account

import com.tencent.lu.internal.ActionType

val commandUrls = mapOf(
    ActionType.Login to "%s/cgi-bin/login/login",
    ActionType.Auth to "%s/cgi-bin/login/auth",
    ActionType.Logout to "%s/cgi-bin/login/logout",
    ActionType.Bind to "%s/cgi-bin/login/bind",
    ActionType.UnBind to "%s/cgi-bin/login/unbind",
    ActionType.GetBindList to "%s/cgi-bin/login/getBindList",
    ActionType.GetOauthInfo to "%s/cgi-bin/login/getOauthInfo",
    ActionType.GetSMSCode to "%s/cgi-bin/login/getSMSCode",
    ActionType.GetCarrierUrls to "%s/cgi-bin/login/getCarrierUrls",
    ActionType.GetUserPhoneNum to "%s/cgi-bin/login/getUserPhoneNum",
    ActionType.SecCheck to "%s/cgi-bin/login/secCheck",
    ActionType.Refresh to "%s/cgi-bin/login/refresh"
)
