/*
 * Encodes and decodes a preset slot change for a channel. The payload is three header bytes
 * (channel, preset id, change kind) followed by the slot item's own encoding.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5GuitarPresetSlotInfo(
  val chNum: V5ChannelNumber,
  val presetId: Int,
  val change: SlotChangeEnum,
  val slotItem: V5SlotItem
): IV5Write {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.GuitarPresetSlotInfo

  override fun valuePayload(): ByteArray {
    // presetId.toByte() keeps only the low 8 bits, so ids above 255 wrap.
    return byteArrayOf(chNum.value, presetId.toByte(), change.value) + slotItem.valuePayload()
  }

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5GuitarPresetSlotInfo {
      val bf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)

      val chNumValue = bf.get()
      // The !! throws if the byte matches no channel entry, and the change byte below is handled
      // the same way.
      val chNum = V5ChannelNumber.entries.firstOrNull { it.value == chNumValue }!!
      val presetId = bf.get()
      val changeValue = bf.get()
      val change = SlotChangeEnum.entries.firstOrNull { it.value == changeValue }!!
      val slotItem = V5SlotItem.fromPayloadBuffer(bf)
      // Going through UByte keeps ids above 127 positive, e.g. byte -1 becomes 255.
      return V5GuitarPresetSlotInfo(chNum, presetId.toUByte().toInt(), change, slotItem)
    }
  }
}
