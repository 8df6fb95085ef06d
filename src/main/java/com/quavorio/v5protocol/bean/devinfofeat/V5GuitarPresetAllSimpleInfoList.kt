/*
 * Parses a packed run of preset records until the payload is used up, each being preset id, genre
 * id, a name length and that many name bytes. Ids and length are read unsigned, so bytes 03 01 02
 * 'H' 'i' give id 3, genre 1, name "Hi".
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5GuitarPresetAllSimpleInfoList(val list: List<GuitarPresetSimpleInfo>) : IV5Read {
    companion object {
        /**
         * 预设名长度为0时为""
         */
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetAllSimpleInfoList {
            val byteBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

            val resultList = mutableListOf<GuitarPresetSimpleInfo>()
            // A record cut short at the end throws BufferUnderflowException rather than being
            // dropped.
            while (byteBuffer.hasRemaining()) {
                val presentId = byteBuffer.get()
                val genreId = byteBuffer.get()

                // Read unsigned so a length byte of 0xC8 means 200 bytes, not a negative size.
                val nameLength = byteBuffer.get().toUByte().toInt()

                val nickName = if (nameLength > 0) {
                    val nickNameArray = ByteArray(nameLength)
                    byteBuffer.get(nickNameArray)
                    // Decoded with the platform default charset, not a fixed one.
                    String(nickNameArray)
                } else ""

                resultList.add(GuitarPresetSimpleInfo(presentId.toUByte().toInt(), genreId.toUByte().toInt(), nickName))
            }
            return V5GuitarPresetAllSimpleInfoList(resultList)
        }
    }

    override val devFeatId = V5DevInfoFeatID.GuitarPresetAllSimpleInfo

}
