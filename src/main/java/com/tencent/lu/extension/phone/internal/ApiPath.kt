/*
 * Enumerates the server endpoint paths; PhoneApiClient appends an entry's path to its domain
 * string to build each request URL.
 */
package com.tencent.lu.extension.phone.internal

// API Path
enum class ApiPath(val path: String) {
    GetCarrierUrls("/cgi-bin/phone/getCarrierUrls"),
    GetUserPhoneNum("/cgi-bin/phone/getUserPhoneNum"),
    GetSMSCode("/cgi-bin/phone/getSMSCode"),
    SecCheck("/cgi-bin/phone/secCheck"),
    Auth("/cgi-bin/phone/auth"),
    AccessToken("/cgi-bin/phone/access_token"),
    RefreshToken("/cgi-bin/phone/refresh_token");
}
