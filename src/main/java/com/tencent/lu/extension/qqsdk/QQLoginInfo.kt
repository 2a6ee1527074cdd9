/*
 * Holds the openid, access token and expiry strings read from the login JSON; its toString prints
 * all three, including the token.
 */
package com.tencent.lu.extension.qqsdk

data class QQLoginInfo(
    var openID : String,
    var accessToken : String,
    var expireIn : String
){
    override fun toString(): String {
        return "QQLoginInfo(openID=$openID, accessToken=$accessToken, expireIn=$expireIn)"
    }

}
