/*
 * Holds a ScopeHost and an Android Context as constructor properties; it has no other members
 * besides an empty companion object.
 */
package com.tencent.lu.extension.phone.internal.session

import android.content.Context
import com.tencent.lu.extension.phone.ScopeHost

internal class LuSessionHolder(private val luCore: ScopeHost, private val context: Context) {

    companion object
}
