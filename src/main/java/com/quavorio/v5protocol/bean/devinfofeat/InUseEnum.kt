/*
 * Byte codes from 0x01 to 0x04 naming the tool in use; no code is 0x00.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class InUseEnum(val value: Byte) {
    Tuner      ( 0x01 ) ,
    Looper     ( 0x02 ) ,
    Drum       ( 0x03 ) ,
    Metronome  ( 0x04 ) ,
}
