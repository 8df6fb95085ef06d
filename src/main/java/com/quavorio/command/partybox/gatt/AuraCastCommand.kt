/*
 * Builds a device-setting command that turns Auracast on or off and, once a reply is accepted,
 * copies the new state onto the local device model. The payload is a single sub-command carrying
 * the status byte. It is built before the superclass is constructed. onNotify lets the superclass
 * decide whether the reply is accepted, and only then updates the status and roles.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class AuraCastCommand(
    private val status: AuraCastStatus,
) : SetDevInfoCommand(assemblePayload(status)) {

    companion object {

        private const val TAG = "AuraCastCommand"

        /**
         * Runs inside the superclass constructor argument, so it can use only its parameter. It
         * starts from an empty array and appends one sub-command.
         */
        private fun assemblePayload(status: AuraCastStatus): ByteArray {
            var result = ByteArray(0)
            // sub command 0x3C: Auracast setting
            result = Tools.appendSubCommand(
                result,
                GattPacketFormat.AURACAST_MODE,
                status.value.toByte()
            )
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(result)}")
            return result
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }
        val rst = super.onNotify(device, receivedCommand)
        // Status and roles change only when the reply is accepted. ON marks the device and its
        // Auracast role as secondary, and OFF sets both back to normal.
        if (rst) {
            device.auraCastStatus = status.value
            when(status) {
                AuraCastStatus.ON -> {
                    device.roleValue = GeneralRole.SECONDARY.value
                    device.auraCastRoleValue = GeneralRole.SECONDARY.value
                }

                AuraCastStatus.OFF -> {
                    device.roleValue = GeneralRole.NORMAL.value
                    device.auraCastRoleValue = GeneralRole.NORMAL.value
                }
            }
        }
        return rst
    }
}
