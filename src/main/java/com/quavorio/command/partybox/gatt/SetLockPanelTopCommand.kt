/*
 * Sets the lock state of the top panel through the device-info command, using the LOCK_TOP_PANEL
 * sub-command and the status value. When the parent reports success, the device's isLockTopPanelOn
 * flag is updated.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class SetLockPanelTopCommand(
    private val status: LockTopPanelStatus
) : SetDevInfoCommand(assemblePayload(status)) {

    companion object {
        private const val TAG = "SetLockPanelTopCommand"

        private fun assemblePayload(status: LockTopPanelStatus): ByteArray {
            // The status value is cut to one byte and added under the LOCK_TOP_PANEL sub-command
            // to an empty array.
            val tempPayload = Tools.appendSubCommand(byteArrayOf(), GattPacketFormat.LOCK_TOP_PANEL, status.value.toByte())
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(tempPayload)}")
            return tempPayload
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {

        // Unlike the mic, pitch and playtime commands, this one returns false for other device
        // types before the parent sees the reply.
        if (device !is PartyBoxBTDevice) {
            return false
        }

        val result = super.onNotify(device, receivedCommand)
        if (result) {
            // The flag is true only when the sent status value equals ON's value. Any other status
            // stores false.
            device.isLockTopPanelOn = status.value == LockTopPanelStatus.ON.value
        }

        return result
    }
}
