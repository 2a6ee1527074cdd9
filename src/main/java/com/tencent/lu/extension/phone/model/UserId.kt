/*
 * Sealed base for user ids, holding an integer type and the id string.
 */
package com.tencent.lu.extension.phone.model

sealed class UserId(val type: Int, open val id: String)
