/*
 * Decodes a full preset: id, genre, a length-prefixed UTF-8 name, then a slot count followed by
 * that many slot records. The one ByteBuffer is passed to V5SlotItem.fromPayloadBuffer, which has
 * to advance it past each slot so the next slot is read from the right byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.Charsets

data class V5GuitarPresetInfo(
    val presetId: Int, //byte类型的预设ID, 范围0x00~0xFF
    var genre: Int,  //byte 类型的风格ID，范围0x00~0xFF
    var name: String,   //预设/音色名，使用UTF-8编码存储，无'\0'符号
    var slots: List<V5SlotItem>  //slot 变长。0～n 个effect 参数结构所列的列表。
) : IV5Payload {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetInfo {
            val byteBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

            val presetId = byteBuffer.get().toUByte().toInt()
            val gentreId = byteBuffer.get().toUByte().toInt()

            // Unsigned, so 0xFF means 255 bytes, and a zero length skips the read and gives an
            // empty name.
            val tenpLength = byteBuffer.get().toUByte().toInt()

            //读取值，需要先定义再读取
            val name =  if(tenpLength > 0) {
                val nameByteArray = ByteArray(tenpLength)
                byteBuffer.get(nameByteArray)
                String(nameByteArray, Charsets.UTF_8)
            }else ""

            // One unsigned byte, so at most 255 slots, and bytes left after the last slot are
            // ignored.
            val slotLength = byteBuffer.get().toUByte().toInt()
            val slotItemList = mutableListOf<V5SlotItem>()
            for (i in 0 until slotLength) {
                // Slots are read in order from the buffer's current position.
                val slotItem = V5SlotItem.fromPayloadBuffer(byteBuffer)
                slotItemList.add(slotItem)
            }
            return V5GuitarPresetInfo(presetId, gentreId, name, slotItemList)
        }
    }

    override val devFeatId = V5DevInfoFeatID.GuitarPresetInfo
}
