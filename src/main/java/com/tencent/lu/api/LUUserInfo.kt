package com.tencent.lu.api

/**
 * 用户信息
 *
 * @param uid 用户唯一ID
 * @param type 登陆方式
 * @param nick 用户昵称
 * @param head 用户头像
 * @param isNewUser 是否新用户
 * @param bussinessData 业务数据
 */
data class LUUserInfo(
    var uid: Long,
    var type: LULoginType,
    var nick: String? = null,
    var head: String? = null,
    var isNewUser: Boolean? = null,
    var bussinessData: ByteArray? = null
)
