/*
 * Builds the device-setting command that forms, connects or dissolves a stereo party group, then
 * applies the outcome to the local device models. The payload is assembled in the superclass
 * constructor argument. It holds sub-commands for the group ID, connect status, audio channel and
 * group name, plus the secondary's MAC when its BLE device has one. After the superclass accepts a
 * reply, onNotify updates state by connect status. Connecting records the ID and name. Connected
 * gives the primary and the secondary opposite channels. Off wipes the stereo fields on both.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * app下发命令
 *
 * sub command 0x3b：group id
 * sub command 0x39：connect status
 * sub command 0x35：audio channel
 * sub command 0x3a：group name
 * sub command 0x37：secondary device BT address (optional)
 */
class GroupCommand(
    private val audioChannel: AudioChannel,
    private val connectStatus: PartyConnectStatus,
    private val bytesGroupID: ByteArray?,
    private val bytesGroupName: ByteArray?,
    private val groupID: String?,
    private val groupName: String?,
    private val secondaryDevice: PartyBoxDevice?
) : SetDevInfoCommand(
    assemblePayload(
    audioChannel,
    connectStatus,
    bytesGroupID,
    bytesGroupName,
    secondaryDevice
)) {

    companion object {

        private const val TAG = "GroupCommand"

        /**
         * Sub-commands are appended in a fixed order: group ID, connect status, channel, name,
         * then the optional MAC. Status and channel are each narrowed to a single byte.
         */
        private fun assemblePayload(
            audioChannel: AudioChannel,
            connectStatus: PartyConnectStatus,
            bytesGroupID: ByteArray?,
            bytesGroupName: ByteArray?,
            secondaryDevice: PartyBoxDevice?
        ): ByteArray {
            var result = ByteArray(0)

            result = Tools.appendSubCommand(result, GattPacketFormat.TWS_STEREO_GROUP_ID, bytesGroupID)
            result = Tools.appendSubCommand(result, GattPacketFormat.PARTY_CONNECT_MODE_TOKEN_ID, byteArrayOf(connectStatus.value.toByte()))
            result = Tools.appendSubCommand(result, GattPacketFormat.ACTIVE_CHANNEL_TOKEN_ID, byteArrayOf(audioChannel.value.toByte()))
            result = Tools.appendSubCommand(result, GattPacketFormat.TWS_STEREO_GROUP_NAME, bytesGroupName)
            secondaryDevice?.let {
                // Colons are removed so the address parses as hex: six colon-separated pairs
                // become twelve hex digits, or six bytes. A missing device or address gives an
                // empty string, so no MAC sub-command is added.
                val bluetoothMac = it.bleDevice?.macAddress?.replace(":", "") ?: ""
                if (bluetoothMac.isNotEmpty()) {
                    result = Tools.appendSubCommand(result, GattPacketFormat.MAC_ADDRESS, HexUtil.hexStr2Bytes(bluetoothMac))
                }
            }
            Logger.i(TAG, "assemblePayload() >>> ${HexUtil.byte2HexStr(result)}")
            return result
        }

        /**
         * Resets a device model's grouping state: it clears the group ID, name and secondary info,
         * and sets the channel to none.
         */
        fun PartyBoxBTDevice.clearStereoInfos() {
            groupIdentifier = null
            stereoGroupName = null
            audioChannel = AudioChannel.NONE_CHANNEL
            secondaryInfo = null
        }
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        val rst = super.onNotify(device, receivedCommand)
        if (!rst) {
            return false
        }

        // Only PartyBox devices receive state updates. Other device types still return true once
        // the superclass has accepted the reply.
        when(device) {
            is PartyBoxBTDevice -> {
                when(connectStatus) {
                    PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING -> {
                        device.groupIdentifier = groupID
                        device.stereoGroupName = groupName
                    }

                    PartyConnectStatus.PARTY_CONNECT_OFF -> {
                        // Clears the stereo fields on both this device and the secondary's BLE
                        // device, when one is present, so neither keeps stale group data.
                        device.clearStereoInfos()
                        secondaryDevice?.bleDevice?.clearStereoInfos()
                    }

                    PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED -> {
                        // This device keeps the channel that was sent, and the secondary gets the
                        // opposite of that channel.
                        device.audioChannel = audioChannel
                        secondaryDevice?.bleDevice?.audioChannel = audioChannel.opposite()
                    }

                    else -> {}
                }
            }
        }
        return true
    }
}
