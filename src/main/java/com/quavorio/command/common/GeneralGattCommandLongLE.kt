/*
 * Builds a GATT frame of identifier, command ID, a two-byte little-endian payload length, then the
 * payload. The buffer constructor parses such a frame back.
 */
package com.quavorio.command.common

open class GeneralGattCommandLongLE : GeneralGattCommand {

    private var payloadStartIndex = 4
    constructor() :super()

    constructor(buffer:ByteArray){
        // A buffer shorter than four bytes leaves the command ID and payload unset.
        if(buffer.size < 4){
            return
        }
        commandID = buffer[1]
        // The payload is everything after the four-byte header, and the length bytes are never
        // checked against it.
        val data = buffer.copyOfRange(payloadStartIndex,buffer.size)
        payload = data
    }

    override fun data(): ByteArray {
        // A 300-byte payload gives length bytes 0x2C, 0x01; with no payload the frame is just this
        // four-byte header.
        var des =  byteArrayOf(identifier,commandID,payloadLen.toByte(),(payloadLen shr 8 and 0xff).toByte())
        payload?.let {
            val data = ByteArray(des.size + it.size)
            System.arraycopy(des,0,data,0,des.size)
            System.arraycopy(it,0,data,des.size,it.size)
            des = data
        }
        return des
    }
}
