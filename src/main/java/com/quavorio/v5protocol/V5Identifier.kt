/*
 * Supplies each frame's leading 16-bit identifier, which fromDevice matches against id.
 */
package com.quavorio.v5protocol

enum class V5Identifier(val id: Short) {
    Direct(0xDD00.toShort()),   //发送给底层的
    Forward(0xDD01.toShort()),  //转发给三方APP的
}
