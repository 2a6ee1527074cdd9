/*
 * Holds phone number, provider type, optional captcha map and check signature.
 */
package com.tencent.lu.api

class LUPhoneInfo constructor(val phoneNumber: String, val providerType: LUProviderType, val captchaSig: Map<String, String>?, val secCheckSig: String)
