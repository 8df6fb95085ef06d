/*
 * Byte codes saying what kind of slot change occurred, from AllInfo 0x00 up to UserControlInfo
 * 0x04.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class SlotChangeEnum(val value: Byte) {
    AllInfo          ( 0x00 ) ,
    BypassStatus     ( 0x01 ) ,
    AlgorithmId   ( 0x02 ) ,
    ConfigId   ( 0x03 ) ,
    UserControlInfo  ( 0x04 ) ,
}
