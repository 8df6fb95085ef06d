/*
 * Builds the Auracast source request (command 0xE7) and decodes its 0xE8 reply into the PartyBox
 * device's Auracast assistant state. The constructor packs an action byte, plus a scan window byte
 * for StartScan, into the payload. onNotify accepts only 0xE8 replies and hands them to
 * PartyBoxGattCommandProcessor. parsePayload reads the status byte. On success, parseSourceList
 * walks grouped key-length-value records into sources, and updateDeviceAuracastInfos merges them
 * by address into the device's nearby list. For every recognised status, the updated or freshly
 * created AuracastAssistantInfos is written back to the device.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantInfos
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSource
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSubGroup
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantActiveStatus
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantAuthType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantParameterKey
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantRole
import com.quavorio.command.partybox.gatt.auracastassistant.EnumAuracastAssistantSupportStatus
import com.quavorio.command.partybox.gatt.auracastassistant.EnumReqAuracastSourceActionType
import com.quavorio.command.partybox.gatt.auracastassistant.EnumRetAuracastAssistantStatus
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.HexArray
import com.raltator.ble.utils.HexUtil

class ReqAuracastSourceCommand(private val params: ReqAuracastSourceParams) : GeneralGattCommand() {

    init {
        // The payload is built once here in init, so the sent bytes are fixed at construction.
        commandID = 0xE7.toByte()
        responseCommandIDs.add(0xE8.toByte())
        payload = assemblePayload(params)
    }

    override fun onNotify(
        device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand
    ): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        Logger.d(TAG, "onNotify:" + receivedCommand.dataHexString())

        // Any ID other than 0xE8 returns false and leaves the expected response ID registered.
        if (!receivedCommand.ackReqLeAuracastSourceCommand()) {
            Logger.d(TAG, "onNotify() >>> illegal")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success")
        // The IDs are cleared before processing, so 0xE8 is no longer listed even if the processor
        // reports failure.
        responseCommandIDs.clear()

        // The result is the first element of the pair returned by the processor.
        return PartyBoxGattCommandProcessor.processCommand(device, receivedCommand).first
    }

    companion object {
        private const val TAG = "ReqAuracastSourceCommand"

        fun IGeneralCommand.ackReqLeAuracastSourceCommand(): Boolean =
            0xE8.toByte() == this.commandID

        private fun assemblePayload(params: ReqAuracastSourceParams): ByteArray {
            var payload = byteArrayOf()
            // toByte keeps only the low byte of the action type's value.
            payload = Tools.append(payload, params.actionType.value.toByte())
            // The scan window byte is sent only for StartScan, and only when it is non-null. For
            // example, StartScan with scanWindow 10 gives [action, 0x0A], and any other action
            // gives a single byte.
            if (params.actionType == EnumReqAuracastSourceActionType.StartScan) {
                params.scanWindow?.let { payload = Tools.append(payload, it.toByte()) }
            }

            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(payload)}")
            return payload
        }

        fun parsePayload(device: PartyBoxBTDevice, receivedCommand: IGeneralCommand): Boolean {
            val payload = receivedCommand.payload
            if (payload == null || payload.isEmpty()) {
                Logger.d(
                    TAG, "parseAuracastInfos() >>> invalid payload size: ${payload?.size}"
                )
                return false
            }
            Logger.d(TAG, "receivedCommand payload: ${HexUtil.encodeHexStr(payload)}")

            // Byte 0 is the return status, read as a signed Int, so bytes 0x80 and above are
            // looked up as negative values.
            val returnStatusByte = payload[0]
            val enumRet = EnumRetAuracastAssistantStatus.getByValue(returnStatusByte.toInt())
            if (enumRet == null) {
                Logger.e(TAG, "receivedCommand invalid returnStatus: $returnStatusByte")
                return false
            }

            // A missing info object is replaced by a fresh one, so the assignment below always
            // leaves the device with non-null infos.
            var auracastAssistantInfos =
                device.auracastAssistantInfos
            if (auracastAssistantInfos == null) {
                auracastAssistantInfos = AuracastAssistantInfos()
            }

            val sourceList = mutableListOf<AuracastAssistantSource>()
            when (enumRet) {
                EnumRetAuracastAssistantStatus.None -> {
                    updateDeviceAuracastInfosToNoneStatus(auracastAssistantInfos)
                }

                EnumRetAuracastAssistantStatus.Success -> {
                    parseSourceList(device, payload).let {
                        sourceList.addAll(it)
                        updateDeviceAuracastInfos(auracastAssistantInfos, it)
                    }
                }

                // A scan timeout only clears the scanning flag and leaves the source list and
                // current source as they were.
                EnumRetAuracastAssistantStatus.ScanTimeout -> {
                    device.isAuracastAssistantScanning = false
                }
            }
            device.auracastAssistantInfos = auracastAssistantInfos
            Logger.d(TAG, "parseAuracastInfos retStatus=$enumRet;sourceList=$sourceList")
            // Returns true for every recognised status, including None and ScanTimeout. It returns
            // false only for an empty payload or an unknown status.
            return true
        }

        private fun updateDeviceAuracastInfosToNoneStatus(
            auracastAssistantInfos: AuracastAssistantInfos
        ) {
            // The None status clears the current source and demotes every known nearby source to
            // role None with all its subgroups inactive. No source is removed from the list.
            auracastAssistantInfos.currentSource = null
            auracastAssistantInfos.nearbySourceList?.forEach { source ->
                source.role = EnumAuracastAssistantRole.None.value
                source.subGroups?.forEach { subGroup -> subGroup.isActive = false }
            }
        }

        private fun updateDeviceAuracastInfos(
            auracastAssistantInfos: AuracastAssistantInfos, sourceList: MutableList<AuracastAssistantSource>
        ) {
            // The method works on a copy, so the stored list is replaced only at the end, in one
            // assignment.
            val allSourceList = auracastAssistantInfos.nearbySourceList?.map { it } ?: emptyList()
            val newSourceList = mutableListOf<AuracastAssistantSource>()
            newSourceList.addAll(allSourceList)
            sourceList.forEach { source ->
                val existingSource = newSourceList.firstOrNull { it.address == source.address }
                if (existingSource != null) {
                    newSourceList.remove(existingSource)
                }
                newSourceList.add(source)
                // currentSource becomes the last incoming source whose role is Connected or
                // Broadcasting. If no incoming source has such a role, the previous currentSource
                // is kept.
                EnumAuracastAssistantRole.getByValue(source.role).also {
                    when(it) {
                        EnumAuracastAssistantRole.Connected, EnumAuracastAssistantRole.Broadcasting -> {
                            auracastAssistantInfos.currentSource = source
                        }
                        else -> {}
                    }
                }
            }
            auracastAssistantInfos.nearbySourceList = newSourceList
        }

        private fun parseSourceList(
            device: PartyBoxBTDevice, payload: ByteArray
        ): MutableList<AuracastAssistantSource> {
            val result = mutableListOf<AuracastAssistantSource>()
            // bias starts at 1 to skip the status byte. Each group has a type byte, an unsigned
            // length byte and that many feature bytes. Each feature is a key byte, an unsigned
            // length byte and its value.
            var bias = 1
            // A group needs at least its two header bytes, and any shorter tail is ignored.
            while (bias + 2 <= payload.size) {
                // groupType is only logged and does not change how the group is decoded.
                val groupType = payload[bias++]
                val lengthOfFollowingFeatures = payload[bias++].toUByte().toInt()
                Logger.i(
                    TAG, "parse bias: ${bias - 2}, groupType:$groupType, lengthOfFollowingFeatures: $lengthOfFollowingFeatures"
                )
                // the next group starts right after the declared feature length
                val featuresStart = bias
                val source = AuracastAssistantSource()
                val subGroups = mutableListOf<AuracastAssistantSubGroup>()
                source.subGroups = subGroups
                var sumLen = 0
                var subGroup: AuracastAssistantSubGroup? = null
                // sumLen counts header plus value bytes for each feature; for example, a 6-byte
                // name adds 8.
                while (sumLen < lengthOfFollowingFeatures) {
                    // On a truncated header or value the feature loop stops, but the partly filled
                    // source is still added to the result.
                    if (bias + 2 > payload.size) {
                        Logger.e(TAG, "parse truncated feature header at bias: $bias")
                        break
                    }
                    val key = payload[bias++]
                    val length = payload[bias++].toUByte().toInt()
                    if (bias + length > payload.size) {
                        Logger.e(TAG, "parse truncated feature value at bias: $bias, length: $length")
                        break
                    }
                    val lengthBytes = payload.copyOfRange(bias, bias + length)
                    bias += length
                    sumLen += 2 + length
                    // Unknown keys are logged and their value bytes skipped, so later features
                    // still line up.
                    val parameterKey = EnumAuracastAssistantParameterKey.getByValue(key.toInt())
                    when (parameterKey) {
                        null -> {
                            Logger.i(
                                TAG, "parse invalid key:${key.toInt()}"
                            )
                        }

                        EnumAuracastAssistantParameterKey.BroadcastName -> {
                            source.name = HexArray.getUTF8String(lengthBytes)
                        }

                        EnumAuracastAssistantParameterKey.BroadcastAddress -> {
                            source.address = HexArray.toHexBytesString(lengthBytes, ":")
                        }

                        EnumAuracastAssistantParameterKey.BroadcastStatus -> {
                            // The role is the raw first value byte as a signed Int, and an empty
                            // value leaves it unchanged.
                            lengthBytes.firstOrNull()?.let { source.role = it.toInt() }
                        }

                        EnumAuracastAssistantParameterKey.NeedAuth -> {
                            lengthBytes.firstOrNull()?.let {
                                // needAuth is true only when the first byte equals the Need token,
                                // and an empty value leaves it unchanged.
                                source.needAuth = it.toInt() == EnumAuracastAssistantAuthType.Need.token
                            }
                        }

                        EnumAuracastAssistantParameterKey.AccessCode -> {
                            source.accessCode = HexArray.getUTF8String(lengthBytes)
                        }

                        // Each SubGroupIndex opens a new subgroup. Subgroup keys that follow apply
                        // to it until the next index, and such keys seen before any index are
                        // dropped.
                        EnumAuracastAssistantParameterKey.SubGroupIndex -> {
                            subGroup = AuracastAssistantSubGroup()
                            subGroups.add(subGroup)
                            lengthBytes.firstOrNull()?.let { subGroup.index = it.toInt() }
                        }

                        EnumAuracastAssistantParameterKey.SubGroupName -> {
                            subGroup?.name = HexArray.getUTF8String(lengthBytes)
                        }

                        EnumAuracastAssistantParameterKey.SubGroupActiveStatus -> {
                            lengthBytes.firstOrNull()?.let {
                                subGroup?.isActive = it.toInt() == EnumAuracastAssistantActiveStatus.Active.value
                            }
                        }

                        EnumAuracastAssistantParameterKey.SubGroupSupportStatus -> {
                            lengthBytes.firstOrNull()?.let {
                                subGroup?.isSupported =
                                    it.toInt() == EnumAuracastAssistantSupportStatus.Support.value
                            }
                        }

                        EnumAuracastAssistantParameterKey.SubgroupQuality -> {
                            lengthBytes.firstOrNull()?.let { subGroup?.audioQuality = it.toInt() }
                        }
                    }
                }
                // bias is reset to the declared group end whatever the feature loop consumed. For
                // example, a group whose header sits at bytes 1-2 with length 8 puts the next
                // group at 11.
                bias = featuresStart + lengthOfFollowingFeatures
                result.add(source)
            }
            return result
        }
    }
}
