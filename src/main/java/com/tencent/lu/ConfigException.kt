/*
 * Error with code -3, thrown by LuBuilder.build when no network transfer was set.
 */
package com.tencent.lu

class ConfigException(msg: String) : LuException(-3, msg)
