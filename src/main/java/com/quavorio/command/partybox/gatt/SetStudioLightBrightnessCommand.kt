/*
 * Sends the studio light brightness as the light-info record 0x45, 0x01, brightness. Once the
 * parent accepts the reply, it copies the brightness into the PartyBox device's cached
 * studioLightInfo.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetStudioLightBrightnessCommand(private val brightness: Int) :
    SetLightInfoCommand(assemblePayload(brightness)) {

    companion object {
        private fun assemblePayload(brightness: Int): ByteArray {
            return byteArrayOf(
                0x45.toByte(), 0x01.toByte(), brightness.toByte()
            )
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        if (!result) return false
        if (device is PartyBoxBTDevice) {
            // The cache keeps the full Int while the payload holds only the low 8 bits, so 300 is
            // sent as 44 but cached as 300. Nothing is stored when studioLightInfo is null.
            device.studioLightInfo?.brightness = brightness
        }
        return true
    }
}
