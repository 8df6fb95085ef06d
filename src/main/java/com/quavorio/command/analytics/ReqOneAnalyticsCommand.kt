/*
 * Requests analytics with command ID 0xAC and a two-byte zero payload, and expects replies with ID
 * 0xAD. Each reply payload goes to OneDeviceAnalyticsParser, and the result is stored on the
 * PartyBox device's analyticsData.
 */
package com.quavorio.command.analytics

import com.quavorio.command.common.GeneralGattCommandLongLE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

class ReqOneAnalyticsCommand : GeneralGattCommandLongLE() {
    companion object {
        const val TAG = "ReqOneAnalyticsCommand"
        /**
         * Applies a payload without checking the command ID. It returns true once the size check
         * passes, even when the parser returns null for an incomplete multi-packet reply.
         */
        fun parsePayload(device: PartyBoxBTDevice, receivedCommand: IGeneralCommand): Boolean {
            val payload = receivedCommand.payload;
            if (payload == null || payload.isEmpty() || payload.size <= 2) {
                Logger.d(TAG, "parsePayload() >>> invalid payload size: ${payload?.size}")
                return false
            }

            device.analyticsData = OneDeviceAnalyticsParser.parse(payload)

            Logger.d(TAG, "receivedCommand payload: ${HexUtil.encodeHexStr(payload)}")

            return true
        }
    }

    init {
        commandID = 0xAC.toByte()
        payload = byteArrayOf(0, 0)
        Logger.i(TAG, "payload[${HexUtil.byte2HexStr(payload)}]")
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")

        val payload = receivedCommand.payload;
        if (payload == null || payload.size <= 2 || receivedCommand.commandID != 0xAD.toByte()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }
        // The expected IDs are cleared as soon as a valid 0xAD reply arrives, before it is known
        // whether the parser has every packet.
        responseCommandIDs.clear()

        device.analyticsData = OneDeviceAnalyticsParser.parse(payload)

        Logger.d(TAG, "onNotify() >>> success analyticsData:${device.analyticsData}")

        // Returns false while fragments are still missing (null) or when no feature was decoded
        // (empty).
        return !device.analyticsData.isNullOrEmpty()
    }
}
