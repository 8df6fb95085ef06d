/*
 * Decodes a looper music signal level from the payload's first four bytes as a little-endian
 * float. Only fromPayload can construct it.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

class V5LooperMusicSignalFeature private constructor(
  val signal: Float
) : IV5Payload {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LooperMusicSignalFeature

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5LooperMusicSignalFeature {
      val bf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
      // Fewer than four bytes throws BufferUnderflowException, and any extra bytes are ignored.
      val signal = bf.float
      return V5LooperMusicSignalFeature(signal)
    }
  }
}
