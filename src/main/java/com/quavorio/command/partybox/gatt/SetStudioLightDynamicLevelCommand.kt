/*
 * Sends the studio light dynamic level as the light-info record 0x4D, 0x01, level via
 * SetLightInfoCommand. After the parent's onNotify succeeds, it writes the same level into the
 * PartyBox device's cached studioLightInfo.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.light.EnumLightDynamicLevel
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice

class SetStudioLightDynamicLevelCommand(private val dynamicLevel: EnumLightDynamicLevel) :
    SetLightInfoCommand(assemblePayload(dynamicLevel)) {

    companion object {
        private fun assemblePayload(dynamicLevel: EnumLightDynamicLevel): ByteArray {
            return byteArrayOf(
                0x4D.toByte(), 0x01.toByte(), dynamicLevel.level.toByte()
            )
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        if (!result) return false
        if (device is PartyBoxBTDevice) {
            // Stores the enum's Int level, not the enum itself. This only happens for a PartyBox
            // device with non-null studioLightInfo; otherwise success is still reported.
            device.studioLightInfo?.dynamicLevel = dynamicLevel.level
        }
        return true
    }
}
