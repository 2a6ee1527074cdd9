/*
 * Maps between API enums and internal protocol enums for login and captcha types, and converts
 * LUUserInfo to and from JSON with Gson.
 */
package com.tencent.lu.internal

import com.google.gson.Gson
import com.tencent.lu.api.LULoginType
import com.tencent.lu.api.LUProviderType
import com.tencent.lu.api.LUUserInfo
import com.tencent.lu.internal.protocol.CaptchaProvider
import com.tencent.lu.internal.protocol.LoginType

internal class LuTypeConverter {
	companion object Converter {
		@JvmStatic
		fun toLULoginType(
			type: LoginType
		): LULoginType {
			// QQ, WX, PH and GUID map across; anything else falls to the else branch, e.g.
			// LoginType.UNKNOWN_TYPE becomes LULoginType.UNKNOWN_TYPE.
			return when (type) {
				LoginType.QQ -> LULoginType.QQ
				LoginType.WX -> LULoginType.WX
				LoginType.PH -> LULoginType.PHONE
				LoginType.GUID -> LULoginType.ANONYMOUS
				else -> LULoginType.UNKNOWN_TYPE
			}
		}

		@JvmStatic
		fun toLoginType(
			 loginType: LULoginType
		): LoginType {
			// With no else branch, this when must cover every LULoginType case, so a new case
			// fails to compile until mapped.
			return when (loginType) {
				LULoginType.QQ -> LoginType.QQ
				LULoginType.WX -> LoginType.WX
				LULoginType.PHONE -> LoginType.PH
				LULoginType.ANONYMOUS -> LoginType.GUID
				LULoginType.UNKNOWN_TYPE -> LoginType.UNKNOWN_TYPE
			}
		}

		@JvmStatic
		fun toCaptchaProvider(
			providerType: LUProviderType
		): CaptchaProvider {
			return when (providerType) {
				LUProviderType.TCAPTCHA -> CaptchaProvider.TCAPTCHA
				LUProviderType.UNKNOWN_PROVIDER -> CaptchaProvider.UNKNOWN_PROVIDER
			}
		}


		/**
		 * Returns null instead of throwing when parsing into LUUserInfo fails with an Exception.
		 */
		fun parseUserInfo(userInfo: String): LUUserInfo? {
			return try {
				Gson().fromJson(userInfo, com.tencent.lu.api.LUUserInfo::class.java)
			} catch (e: Exception) {
				null
			}
		}

		fun toJson(userInfo: LUUserInfo): String {

			return Gson().toJson(userInfo)
		}

	}
}
