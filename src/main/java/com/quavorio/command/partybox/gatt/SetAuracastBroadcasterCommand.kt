/*
 * Sends command 0xED to start or otherwise change Auracast broadcasting on a PartyBox device, then
 * mirrors the result in the device's cached Auracast assistant state. The constructor builds the
 * payload once from the params through assemblePayload and registers 0x00 as the expected reply
 * ID. onNotify validates a reply with ackSetAuracastBroadcasterCommand. Only after that does it
 * record the new broadcast as currentSource or clear it, using the same params that built the
 * request.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSource
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSubGroup
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantParameterKey
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantRole
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastBroadcasterActionType
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.append
import com.raltator.ble.utils.HexUtil

class SetAuracastBroadcasterCommand(private val params: SetAuracastBroadcasterParams) : GeneralGattCommand() {

    init {
        commandID = 0xED.toByte()
        // 0x00 is the ID of the reply frame, and the ack check below expects this ID with the
        // request ID echoed in its payload.
        responseCommandIDs.add(0x00.toByte())
        payload = assemblePayload(params)
    }

    override fun onNotify(
            device: BaseBTDevice<*, *>,
            receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) return false

        Logger.d(TAG, "onNotify:${receivedCommand.dataHexString()}")
        if (!receivedCommand.ackSetAuracastBroadcasterCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        // For Start, currentSource is rebuilt from the request params, not from the reply, with
        // role Broadcasting and one subgroup at index 0 named after the broadcast with both
        // boolean flags true; if auracastAssistantInfos is null nothing is stored, yet the method
        // still returns true.
        if (params.actionType == EnumSetAuracastBroadcasterActionType.Start) {
            device.auracastAssistantInfos?.apply {
                currentSource = AuracastAssistantSource(
                    name = params.name,
                    role = EnumAuracastAssistantRole.Broadcasting.value,
                    needAuth = params.needAuth?.value,
                    accessCode = params.accessCode,
                    subGroups = listOf(
                        AuracastAssistantSubGroup(
                            0,
                            params.name,
                            true,
                            true,
                            params.broadcastQuality?.value
                        )
                    )
                )
            }
        } else {
            // Any other action type drops the current source.
            device.auracastAssistantInfos?.apply {
                currentSource = null
            }
        }
        Logger.d(TAG, "onNotify() >>> success")
        // The expected reply IDs are emptied only after a valid ack, so a rejected notification
        // leaves 0x00 registered.
        responseCommandIDs.clear()
        return true
    }


    companion object {
        private const val TAG = "SetAuracastSourceCommand"

        /**
         * A valid ack has reply ID 0x00, at least two payload bytes, 0xED first and 0x00 second:
         * payload ED 00 passes, while ED 01 or a lone ED fails.
         */
        fun IGeneralCommand.ackSetAuracastBroadcasterCommand(): Boolean {
            return commandID.toByte() == 0x00.toByte() &&
                    payload != null && payload!!.size >= 2 &&
                    payload!![0] == 0xED.toByte() && payload!![1] == 0x00.toByte()
        }

        private fun assemblePayload(params: SetAuracastBroadcasterParams): ByteArray {
            var payload = byteArrayOf()
            // The first byte is always the action type value, so a non-Start request is just this
            // one byte.
            payload = Tools.append(payload, params.actionType.value.toByte())

            // Each optional field is appended with its parameter key only when non-null, in the
            // fixed order name, auth flag, access code, quality; strings use Kotlin's default
            // UTF-8 encoding.
            if (params.actionType == EnumSetAuracastBroadcasterActionType.Start) {
                params.name?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.BroadcastName.id.toByte(), it.toByteArray())
                }
                params.needAuth?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.NeedAuth.id.toByte(), byteArrayOf(it.token.toByte()))
                }
                params.accessCode?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.AccessCode.id.toByte(), it.toByteArray())
                }
                params.broadcastQuality?.also {
                    payload = append(payload, EnumAuracastAssistantParameterKey.SubgroupQuality.id.toByte(), byteArrayOf(it.value.toByte()))
                }
            }
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(payload)}")
            return payload
        }
    }
}
