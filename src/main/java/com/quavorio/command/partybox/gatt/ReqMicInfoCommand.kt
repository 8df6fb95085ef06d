/*
 * Sends the wireless mic info request and, when the 0xC2 reply arrives, writes the connection
 * status and mic batteries into the PartyBox device's mic info. The init block sets the request ID
 * and the one awaited reply. onNotify checks the device type and the reply ID, stops awaiting,
 * then hands the packet to parseMicInfo. parseMicInfo and ackRspMicInfoCommand are companion
 * functions, callable without a request instance.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger

/**
 * Requests the wireless mic info (0xC1). The reply 0xC2 and the notification 0xC3 carry:
 * connection status (EnumMicConnection) | mic 1 battery | mic 2 battery, the battery bytes being
 * optional.
 */
class ReqMicInfoCommand : GeneralGattCommand() {

    init {
        commandID = 0xC1.toByte()
        payload = null
        responseCommandIDs.add(0xC2.toByte())
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        // A device that is not a PartyBox is not claimed, and the reply stays awaited.
        val btDevice = (device as? PartyBoxBTDevice) ?: return false
        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())
        if (!ackRspMicInfoCommand(receivedCommand)) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // The wait ends before parsing, so a 0xC2 reply with an empty payload still completes the
        // command, although onNotify returns false for it.
        responseCommandIDs.clear()
        return parseMicInfo(btDevice, receivedCommand)
    }

    companion object {
        private const val TAG = "ReqMicInfoCommand"

        fun ackRspMicInfoCommand(command: IGeneralCommand): Boolean {
            return 0xC2.toByte() == command.commandID
        }

        /**
         * An empty payload gives false and leaves the device unchanged.
         */
        fun parseMicInfo(device: PartyBoxBTDevice, command: IGeneralCommand): Boolean {
            val payload = command.payload
            if (payload == null || payload.isEmpty()) {
                Logger.d(TAG, "parseMicInfo() >>> empty payload")
                return false
            }
            // Reuses the stored info so fields this packet does not carry, such as versions and
            // colour ids, keep their values; only the first reply starts from defaults.
            val info = device.generalMicInfo.wirelessMicInfo ?: WirelessMicInfo()
            // Read unsigned, so a status byte of 0x80 gives 128 rather than -128.
            info.micConnectStatus = payload[0].toInt() and 0xFF
            // A payload holding only the status byte leaves both batteries as they were; two bytes
            // update mic 1 only.
            payload.getOrNull(1)?.let { info.mic1batteryInfo = WirelessMicInfo.convert2BatteryInfo(it) }
            payload.getOrNull(2)?.let { info.mic2batteryInfo = WirelessMicInfo.convert2BatteryInfo(it) }
            device.generalMicInfo.wirelessMicInfo = info
            return true
        }
    }
}
