/*
 * Builds the 0x9D battery-status request and handles its 0x9E reply. The request payload carries
 * one flag byte for each requested feature. onNotify returns false for a device that is not a
 * PartyBoxBTDevice or for a reply with any other ID. A matching reply clears the expected response
 * IDs and goes to PartyBoxGattCommandProcessor, and onNotify returns the first element of that
 * result.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class ReqBatteryStatusCommand(features: List<EnumBatteryStatusFeature>) : GeneralGattCommand() {

    init {
        commandID = 0x9D.toByte()

        responseCommandIDs.add(0x9E.toByte())

        // Feature order is kept: two features give a two-byte payload in list order. An empty list
        // gives an empty array, not null.
        payload = features.map { it.flag }.toByteArray()

        Logger.d(TAG, "() >>> payload[${HexUtil.byte2HexStr(payload)}]")
    }

    override fun getRequestTimeoutMills(): Long {
        return 6000L
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val btDevice = (device as? PartyBoxBTDevice) ?: return false

        if (!ackBatteryStatusCommand(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // After a valid 0x9E reply the list no longer holds 0x9E.
        responseCommandIDs.clear()
        return PartyBoxGattCommandProcessor.processCommand(btDevice, receivedCommand).first
    }

    companion object {
        private const val TAG = "ReqBatteryStatusCommand"

        fun ackBatteryStatusCommand(command: IGeneralCommand): Boolean {
            return 0x9E.toByte() == command.commandID
        }
    }
}
