/*
 * Builds the simple EQ write from an EQSettings given at construction. On a matching ack it stores
 * the same settings, converted with toRaw(null), as the device's rawEQSettings. The category,
 * enabled flag and sorted band levels are computed in property initializers declared before init.
 * They must stay above init, because init calls assemblePayload and would otherwise read them
 * before they are set.
 */
package com.quavorio.command.partybox.gatt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQLevel
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.model.EnumEQCategory

/**
 * CMD 0x93 — sets the EQ category and the simple EQ levels. This command writes a 6-byte payload:
 *
 *  - Byte 0: reserved, always 0
 *  - Byte 1: EQ category value, see [EnumEQCategory]
 *  - Byte 2: 1 = enabled, 0 = disabled
 *  - Bytes 3/4/5: levels of the first three custom bands in band order
 *    (see [EnumCustomEQLevel.toSimpleRaw]), ZERO where a band is missing.
 */
class SetSimpleEQCommand(
    private val eqSettings: EQSettings
) : GeneralGattCommand() {

    companion object {
        private const val TAG = "SetSimpleEQCommand"

        /**
         * A valid ack has command ID 0x00, a payload of at least two bytes (checked before
         * indexing), byte 0 echoing 0x93 and byte 1 equal to 0x00. Any other second byte counts as
         * a rejection.
         */
        fun IGeneralCommand.ackSetSimpleEQ(): Boolean {
            val varPayload = this.payload
            return commandID == 0x00.toByte() &&
                    varPayload != null &&
                    varPayload.size >= 2 &&
                    varPayload[0] == 0x93.toByte() &&
                    varPayload[1] == 0x00.toByte()
        }
    }

    /**
     * A null category is sent as CUSTOM.
     */
    private val activeCategory: EnumEQCategory =
        eqSettings.eqCategory ?: EnumEQCategory.CUSTOM

    private val enabled: Boolean = eqSettings.success()

    /**
     * Bands are sorted by band.value, so the byte order does not depend on the list order: with
     * bands at values 2 and 0, the value-0 band fills byte 3. A null customEQC1 or band list gives
     * an empty list.
     */
    private val levels: List<EnumCustomEQLevel> =
        eqSettings.customEQC1?.bands
            ?.sortedBy { it.band.value }
            ?.map { it.level }
            ?: emptyList()

    init {
        commandID = 0x93.toByte()
        responseCommandIDs.add(0x00.toByte())
        payload = assemblePayload()
        Logger.i(TAG, "payload:${HexUtil.byte2HexStr(payload)}")
    }

    private fun assemblePayload(): ByteArray {
        val catByte = activeCategory.value
        val enByte: Byte = if (enabled) 0x01 else 0x00
        // A missing band is written as ZERO.value converted to a byte, not passed through
        // toSimpleRaw. Only the levels at indexes 0 to 2 are sent, and any further bands are
        // ignored.
        val bassByte = (levels.getOrNull(0)?.toSimpleRaw()
            ?: EnumCustomEQLevel.ZERO.value.toByte())
        val midByte = (levels.getOrNull(1)?.toSimpleRaw()
            ?: EnumCustomEQLevel.ZERO.value.toByte())
        val trebleByte = (levels.getOrNull(2)?.toSimpleRaw()
            ?: EnumCustomEQLevel.ZERO.value.toByte())
        return byteArrayOf(
            0x00,
            catByte,
            enByte,
            bassByte,
            midByte,
            trebleByte,
        )
    }

    override fun onNotify(device: BaseBTDevice<*, *>, receivedCommand: IGeneralCommand): Boolean {
        if (device !is PartyBoxBTDevice) {
            return false
        }

        if (!receivedCommand.ackSetSimpleEQ()) {
            Logger.d(TAG, "onNotify() >>> illegal ack for SetSimpleEQ")
            return false
        }

        Logger.d(TAG, "onNotify() >>> success ack SetSimpleEQ")
        responseCommandIDs.clear()

        // Stored only after a valid ack, so the device's EQ state changes only once the write has
        // been confirmed.
        device.rawEQSettings = eqSettings.toRaw(null)
        return true
    }

    /**
     * Simple-EQ wire byte for a custom EQ level:
     *
     *  - POS_2 and above  →  0x00
     *  - POS_1            →  0x01
     *  - ZERO             →  0x02
     *  - NEG_1            →  0x03
     *  - NEG_2 and below  →  0x04
     */
    private fun EnumCustomEQLevel.toSimpleRaw(): Byte = when (this) {
        EnumCustomEQLevel.POS_6 -> 0x00
        EnumCustomEQLevel.POS_5 -> 0x00
        EnumCustomEQLevel.POS_4 -> 0x00
        EnumCustomEQLevel.POS_3 -> 0x00
        EnumCustomEQLevel.POS_2 -> 0x00
        EnumCustomEQLevel.POS_1 -> 0x01
        EnumCustomEQLevel.ZERO -> 0x02
        EnumCustomEQLevel.NEG_1 -> 0x03
        EnumCustomEQLevel.NEG_2 -> 0x04
        EnumCustomEQLevel.NEG_3 -> 0x04
        EnumCustomEQLevel.NEG_4 -> 0x04
        EnumCustomEQLevel.NEG_5 -> 0x04
        EnumCustomEQLevel.NEG_6 -> 0x04
    }
}
