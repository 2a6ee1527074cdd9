/*
 * Sealed base type pairing a numeric type with an overridable string id.
 */
package com.tencent.lu.api

sealed class UserId(val type: Int, open val id: String) {
}
