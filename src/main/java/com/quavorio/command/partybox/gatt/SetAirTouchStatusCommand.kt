/*
 * Sends a device-info set command with one AIR_TOUCH_GROUP_STATUS sub-command built from the
 * status value. When the parent's onNotify reports success, the status is stored on the device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetAirTouchStatusCommand(
    val airTouchGroupStatus: AirTouchGroupStatus,
) : SetDevInfoCommand(assemblePayload(airTouchGroupStatus)) {

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val result = super.onNotify(device, receivedCommand)
        // A device that is not a PartyBoxBTDevice is left unchanged, but the parent's result is
        // still returned.
        if (result) {
            (device as? PartyBoxBTDevice)?.airTouchGroupStatus = airTouchGroupStatus
        }
        return result
    }

    companion object {
        private fun assemblePayload(airTouchGroupStatus: AirTouchGroupStatus): ByteArray {
            var payload = ByteArray(0)
            // The status value is narrowed with toByte, so only its low 8 bits are sent.
            payload = Tools.appendSubCommand(payload, GattPacketFormat.AIR_TOUCH_GROUP_STATUS, airTouchGroupStatus.value.toByte())
            Logger.i("AIR_TOUCH_GROUP_STATUS", "assemblePayload() >>> " + HexUtil.byte2HexStr(payload))

            return payload
        }
    }

}
