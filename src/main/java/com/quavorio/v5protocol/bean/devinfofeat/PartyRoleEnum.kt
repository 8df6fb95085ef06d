/*
 * Party role byte, with Normal 0x00, Secondary 0x01 and Primary 0x02.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class PartyRoleEnum(val value: Byte) {
    Normal      ( 0x00 ) ,
    Secondary   ( 0x01 ) ,
    Primary     ( 0x02 ) ,

}
