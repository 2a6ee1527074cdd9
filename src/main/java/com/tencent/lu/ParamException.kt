/*
 * Error with code -2 for a bad parameter; unlike InvalidParamException, it takes no cause.
 */
package com.tencent.lu

class ParamException(msg: String): LuException(-2, msg)
