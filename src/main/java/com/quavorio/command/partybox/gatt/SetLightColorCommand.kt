/*
 * Sets a fixed light color through SetLightInfoCommand, passing an eight-byte payload and null.
 * After the parent accepts the reply, the device's cached light info is set to the FIXED loop and
 * this color.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumPatternLoop
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetLightColorCommand (private val color: Color) :
    SetLightInfoCommand(assemblePayload(color), null) {

    companion object {
        private fun assemblePayload(color: Color): ByteArray {
            // In order, the bytes are 0x36, 0x01, the FIXED pattern value, 0x32, 0x03, then red,
            // green and blue, each cut to one byte.
            return byteArrayOf(
                0x36.toByte(),
                0x01,
                EnumPatternLoop.FIXED.value,
                0x32.toByte(),
                0x03,
                color.red.toByte(),
                color.green.toByte(),
                color.blue.toByte()
            )
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        if (!super.onNotify(device, receivedCommand)) {
            return false
        }

        // This write runs only after the parent has succeeded. A non-PartyBox device or a null
        // lightInfo still returns true without a cache update.
        if (device is PartyBoxBTDevice) {
            device.lightInfo?.loopingPattern = EnumPatternLoop.FIXED
            device.lightInfo?.color = color
        }

        return true
    }
}
