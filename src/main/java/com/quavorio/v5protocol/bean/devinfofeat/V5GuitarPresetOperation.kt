package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 *
 * @param sourcePresetId Preset ID to operate on.
 * @param name Preset name
 *
 *  | Start IDX | # of Bytes    | Name                  | Description                                                                                         |
 *  |-----------|---------------|-----------------------|-----------------------------------------------------------------------------------------------------|
 *  | 0         | 1             | Channel Number        | (enum V5ChannelNumber)                                                                              |
 *  | 1         | 1             | Operation             | Duplicate/Rename/etc.(enum)                                                                         |
 *  | 2         | 1             | Source Preset ID      | Preset ID to operate on.                                                                            |
 *  | 3         | 1             | New Preset ID         | ID of the new preset. Set to 0xFF if not in use                                                     |
 *  | 4         | 1             | Genre                 | 0xFF - not in use.                                                                                  |
 *  | 5         | 1             | Name Length           | 0 if not in use                                                                                     |
 *  | 6         | N             | Preset Name           | Name of the preset                                                                                  |
 *
 */
data class V5GuitarPresetOperation(
    val chNum: V5ChannelNumber,
    val operation: V5GuitarPresetOperationEnum,
    val sourcePresetId:Int? = null,
    val newPresetId:Int? = null,
    val genre:Int? = null,
    val name:String? = null,
) : IV5Write {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.GuitarPresetOperation

    /**
     * A null id or genre becomes -1, sent as 0xFF, the table's "not in use" value.
     */
    override fun valuePayload(): ByteArray {
        return byteArrayOf(chNum.value,
            operation.value,
            (sourcePresetId ?: -1).toByte(),
            (newPresetId ?: -1).toByte(),
            (genre ?: -1).toByte(),
        ) +
            if (name.isNullOrBlank()) {
                // A null or blank name is sent as length 0 with no name bytes, so it decodes back
                // as null.
                byteArrayOf(0x00)
            } else {
                // The length byte counts UTF-8 bytes, not characters. A name over 255 bytes wraps
                // the length byte.
                val nameBytes = name.toByteArray(Charsets.UTF_8)
                byteArrayOf(nameBytes.size.toByte()) +
                        nameBytes
            }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetOperation {

            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

            val ch = buffer.get().let {n->
                V5ChannelNumber.entries.find { it.value == n }
            }!!

            // Unknown channel or operation bytes throw.
            val op = buffer.get().let {n->
                V5GuitarPresetOperationEnum.entries.find { it.value == n }
            }!!

            val id = V5Util.ignore2Null(buffer.get())?.toUByte()?.toInt()
            val newId = V5Util.ignore2Null(buffer.get())?.toUByte()?.toInt()
            // Genre is read unsigned like the genre list, so an unused 0xFF genre decodes as 255,
            // not null.
            val genre = buffer.get().toUByte().toInt()
            // Read unsigned so lengths 128..255 stay positive. A payload shorter than the stated
            // length throws BufferUnderflowException.
            val nameLength = buffer.get().toUByte().toInt()
            val name = if (nameLength>0) {
                ByteArray(nameLength)
                    .also { buffer.get(it) }
                    .let { String(it, Charsets.UTF_8) }

            } else {
                null
            }

            return V5GuitarPresetOperation(ch,op,id,newId,genre,name)
        }
    }
}
