/*
 * Pickup type byte, where Passive is 0x00 and Active is 0x01.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class PickupTypeEnum(val value: Byte) {
    Passive         ( 0x00 ) ,
    Active          ( 0x01 ) ,
}
