package com.tencent.lu.extension.phone

/**
 * 当前 lu 实例已销毁
 */
class InstanceDestroyedException(cause: Throwable? = null): LuException(-1, "this lu instance is destroyed", cause, true)
