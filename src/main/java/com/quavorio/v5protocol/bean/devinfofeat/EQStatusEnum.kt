/*
 * Status byte for an EQ, from Inactive 0x00 through Active to Preview 0x02.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class EQStatusEnum(val value: Byte) {
    Inactive    ( 0x00 ) ,
    Active      ( 0x01 ) ,
    Preview     ( 0x02 ) ,

}
