/*
 * Wire formats, each holding a private numeric id: JSON is 1 and PROTOBUF is 2.
 */
package com.tencent.lu

enum class ProtocolType(private val protoType: Int) {
    JSON(1),
    PROTOBUF(2)
}
