/*
 * Values of status bit 15: clear means success, set means error.
 */
package com.quavorio.v5protocol.bean

object V5StatusCode {
    const val SUCCESS = 0x00 // 0
    const val ERROR   = 0x01 // 1
}
