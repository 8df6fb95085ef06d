/*
 * Maps Master and CH1 to CH4 to the byte codes 0x00 to 0x04.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class V5ChannelNumber(val value:Byte) {
    Master(0x00),
    CH1(0x01),
    CH2(0x02),
    CH3(0x03),
    CH4(0x04)
}
