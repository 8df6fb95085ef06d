/*
 * Sends command 0xEC asking a PartyBox device to connect to or disconnect from an Auracast
 * broadcast source, then updates the device's cached current source to match. The payload is built
 * once in the constructor, and the request allows 30 seconds for a reply. onNotify accepts any
 * 0xEC ack and reads the result code from its second byte. It changes state only when that code is
 * Success, and for Connect it picks the source from the already discovered nearby list.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantParameterKey
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionActionType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionResultCode
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.HexArray
import com.quavorio.util.append
import com.raltator.ble.utils.HexUtil

class SetAuracastConnectionCommand(
        private val params: SetAuracastConnectionParams) : GeneralGattCommand() {

    init {
        commandID = 0xEC.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = assemblePayload(params)
    }

    /**
     * Overrides the default timeout with TIME_OUT_MILLIS, 30 seconds.
     */
    override fun getRequestTimeoutMills(): Long =
        TIME_OUT_MILLIS

    override fun onNotify(
            device: BaseBTDevice<*, *>,
            receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetAuracastConnectionCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // The second payload byte is the result code; the ack check already guarantees two bytes,
        // so getOrNull finds a value here.
        val actionValue = receivedCommand.payload?.getOrNull(1)?.toInt()
        if (EnumSetAuracastConnectionResultCode.getByValue(actionValue) == EnumSetAuracastConnectionResultCode.Success) {
            // On a successful Connect the source is matched in nearbySourceList by exact address
            // string, and each subgroup is marked active only if its index equals subGroupIndex,
            // so all others become inactive and a null subGroupIndex leaves every group inactive;
            // if no source matches, currentSource becomes null.
            if (params.actionType == EnumSetAuracastConnectionActionType.Connect) {
                val currentSource = device.auracastAssistantInfos?.nearbySourceList
                        ?.find { it.address == params.targetAddress }?.also {
                            it.subGroups?.forEach { group -> group.isActive = group.index == params.subGroupIndex }
                        }
                device.auracastAssistantInfos?.currentSource = currentSource

            } else if (params.actionType == EnumSetAuracastConnectionActionType.Disconnect) {
                device.auracastAssistantInfos?.currentSource = null
            }
        }
        // Also reached for non-success result codes: the cache stays unchanged, but the ack still
        // completes the command with true.
        Logger.d(TAG, "onNotify() >>> success")
        responseCommandIDs.clear()
        return true
    }


    companion object {
        private const val TAG = "SetAuracastConnectionCommand"
        const val TIME_OUT_MILLIS = 30000L

        /**
         * Unlike the other acks here, the second byte need not be 0x00, because it carries the
         * result code read in onNotify.
         */
        fun IGeneralCommand.ackSetAuracastConnectionCommand(): Boolean {
            return commandID.toByte() == 0x00.toByte() &&
                    payload != null && payload!!.size >= 2 &&
                    payload!![0] == 0xEC.toByte()
        }

        private fun assemblePayload(params: SetAuracastConnectionParams): ByteArray {
            var payload = byteArrayOf()
            payload = Tools.append(payload, params.actionType.value.toByte())

            if (params.actionType == EnumSetAuracastConnectionActionType.Connect) {
                params.targetAddress?.also {
                    // An address such as 11:22:33:44:55:66 has its colons removed, and the
                    // remaining twelve hex digits go to HexArray.hexStr2Bytes.
                    payload = append(payload, EnumAuracastAssistantParameterKey.BroadcastAddress.id.toByte(), HexArray.hexStr2Bytes(it.replace(":", "")))
                }
                params.subGroupIndex?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.SubGroupIndex.id.toByte(), byteArrayOf(it.toByte()))
                }
                params.accessCode?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.AccessCode.id.toByte(), it.toByteArray())
                }
            }
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(payload)}")
            return payload
        }
    }
}
