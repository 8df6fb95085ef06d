/*
 * Encodes each non-null PLLightInfo field into command 0x33 as a key, a length and the value
 * bytes, after a leading 0x00 byte. Fields are written in a fixed order, and most of them carry
 * one byte.
 */
package com.quavorio.command.partylight

import com.quavorio.command.common.GeneralGattCommand

class ReqSetLightInfo(data: PLLightInfo) : GeneralGattCommand() {
    init {
        val commandID = 0x33.toByte()
        val infoID = 0x00.toByte()
        val cmdLength = 1.toByte()
        this.commandID = commandID
        // The awaited reply ID is 0x00, which matches the leading payload byte.
        this.responseCommandIDs.add(infoID)

        val list = mutableListOf<Byte>()
        list.add(infoID)

        data.pattern?.run {
            list.add(0x31)
            list.add(cmdLength)
            list.add(this.id)
        }

        // color is sent as R, G, B
        data.currentColor?.run {
            val subkey = 0x32.toByte()
            val length = 3.toByte()
            list.add(subkey)
            list.add(length)
            // For 0x12ABEF the bytes are 0x12, 0xAB, 0xEF. Any bits above the low 24 are dropped.
            list.add((this shr 16 and 0xff).toByte())
            list.add((this shr 8 and 0xff).toByte())
            list.add((this and 0xff).toByte())
        }

        data.patternLooping?.run {
            val subkey = 0x36.toByte()
            list.add(subkey)
            list.add(cmdLength)
            list.add(this.id)
        }

        data.lightBrightness?.run {
            val subkey = 0x45.toByte()
            list.add(subkey)
            list.add(cmdLength)
            // toByte keeps only the low 8 bits, so 300 is sent as 44.
            list.add(this.toByte())
        }

        data.LEDMovementSpeed?.run {
            val subkey = 0x46.toByte()
            list.add(subkey)
            list.add(cmdLength)
            list.add(this.toByte())
        }

        // speaker id is a hex string, first two bytes are sent
        data.speakerIDtoLight?.run {
            val subkey = 0x47.toByte()
            val length = 2.toByte()
            list.add(subkey)
            list.add(length)
            // The string needs at least four hex characters: "A1B2C3" sends 0xA1, 0xB2. A shorter
            // string or a non-hex string throws.
            list.add(this.substring(0, 2).toInt(16).toByte())
            list.add(this.substring(2, 4).toInt(16).toByte())
        }

        data.backLightMode?.run {
            val subkey = 0x49.toByte()
            list.add(subkey)
            list.add(cmdLength)
            list.add(this.id)
        }

        this.payload = list.toByteArray()
    }
}
