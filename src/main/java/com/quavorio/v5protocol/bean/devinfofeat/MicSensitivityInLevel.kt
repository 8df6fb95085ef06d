/*
 * Microphone sensitivity levels, with Auto as 0x00 and Low through High as 0x01 to 0x03.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class MicSensitivityInLevel(val value: Byte) {
    Auto        ( 0x00 ),
    Low         ( 0x01 ),
    Mid         ( 0x02 ),
    High        ( 0x03 ),

}
