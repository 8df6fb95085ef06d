/*
 * Eight slots with ids 0x00 through 0x07, following declaration order from Fx1 to Reverb.
 */
package com.quavorio.v5protocol.bean.devinfofeat

enum class SlotId( val id: Byte) {
    Fx1             ( 0x00 ) ,
    Fx2             ( 0x01 ) ,
    Fx3             ( 0x02 ) ,
    Amp             ( 0x03 ) ,
    Cab             ( 0x04 ) ,
    Mod             ( 0x05 ) ,
    Delay           ( 0x06 ) ,
    Reverb          ( 0x07 ) ,
}
