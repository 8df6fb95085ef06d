/*
 * Decodes the looper record countdown duration from the payload's first two bytes, little-endian.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LooperRecordCountDown(
  val durationMs: Int
) : IV5Payload {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LooperRecordCountDown

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5LooperRecordCountDown {
      val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
      // toUShort keeps durations up to 65535 ms positive, and fewer than two bytes throws
      // BufferUnderflowException.
      return V5LooperRecordCountDown(buffer.short.toUShort().toInt())
    }
  }
}
