/*
 * Builds a stereo-group request whose payload is a run of tag, length and value fields: tags 1 to
 * 4 carry one byte each, the group ID bytes follow with no tag, then tag 6 holds the UTF-8 group
 * name and tag 7 the MAC address. onNotify accepts only reply 0xA2, clears the awaited IDs and
 * hands the reply to CommandResultHandler.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.log.Logger
import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.util.HexUtils

open class CreateStereoCommand(
    action: Int,
    type: Int,
    role: Int,
    channel: Int,
    groupId: String,
    groupName: String,
    macAddress: ByteArray
) : GeneralGattCommand() {

    companion object {
        val TAG = "CreateStereoCommand"
    }

    init {
        // -(96-256) is 160 (0xA0), which toByte stores as -96. The reply ID below, -(94-256), is
        // 162 (0xA2) by the same sum.
        this.commandID = (-(96-256)).toByte()

        responseCommandIDs.add((-(94-256)).toByte())

        // toByte keeps only the low byte of each Int, so an action of 257 is sent as 0x01.
        var payload = byteArrayOf()
            .plus(byteArrayOf(0x01.toByte(), 0x01.toByte(), action.toByte()))
            .plus(byteArrayOf(0x02.toByte(), 0x01.toByte(), type.toByte()))
            .plus(byteArrayOf(0x03.toByte(), 0x01.toByte(), role.toByte()))
            .plus(byteArrayOf(0x04.toByte(), 0x01.toByte(), channel.toByte()))
            .plus(byteArrayOf())

        var groupIdBytes = HexUtils.hexStringToBytes(groupId)

        payload = payload + groupIdBytes

        var groupNameLength: Int

        val groupNameBytes = groupName.toByteArray(Charsets.UTF_8)

        // Caps the name field at 30 bytes, so a 40-byte name is sent as its first 30 bytes with a
        // length byte of 30.
        if (groupNameBytes.size > 30) {
            groupNameLength = 30
        } else {
            groupNameLength = groupNameBytes.size
        }

        payload = payload + byteArrayOf(0x06.toByte(), groupNameLength.toByte())

        // For the name "Party" this field is 06 05 50 61 72 74 79.
        payload += groupNameBytes.copyOf(groupNameLength)

        payload += byteArrayOf(0x07.toByte(), macAddress.size.toByte())

        payload += macAddress

        payload += byteArrayOf()

        this.payload = payload

        Logger.debug(TAG,  "mac address :"+ HexUtils.bytesToString(macAddress))

        Logger.debug(TAG,  "payload:"+ HexUtils.bytesToHexString(this.payload))
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: ReceivedCommand): Boolean {

        if (device !is PortableBTDevice) {
            return false
        }

        Logger.info(TAG, "onNotify:" + receivedCommand.dataHexString())

        // A reply with any other ID is refused and leaves the awaited ID list as it is.
        if (receivedCommand.commandID.toByte() != (-(94-256)).toByte()) {
            Logger.info(TAG, "onNotify() >>> illegal")
            return false
        }

        responseCommandIDs.clear()

        return CommandResultHandler.handleResult(device, receivedCommand)

    }
}
