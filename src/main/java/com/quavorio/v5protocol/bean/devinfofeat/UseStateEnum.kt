/*
 * Assigns each use state a one-byte code, from 0 to 2.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class UseStateEnum(val value: Byte){
    NoInUse(0x00),
    DeviceInUse(0x01),
    AppInUse(0x02)
}
