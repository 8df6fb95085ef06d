/*
 * Reads and writes the looper music signal report interval as a little-endian 16-bit value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5LooperMusicSignalReportIntervalFeature(
  val time: Int
) : IV5WriteRead {
  override val devFeatId: V5DevInfoFeatID
    get() = V5DevInfoFeatID.LooperMusicSignalReportIntervalFeature

  override fun valuePayload(): ByteArray {
    // putShort keeps only the low 16 bits, so e.g. 70000 would be sent as 4464.
    return ByteBuffer.allocate(V5DevInfoFeatID.LooperMusicSignalReportIntervalFeature.valueSize)
      .order(ByteOrder.LITTLE_ENDIAN).putShort(time.toShort()).array()
  }

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5LooperMusicSignalReportIntervalFeature {
      val bf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
      // toUShort maps the raw short back to 0 to 65535, e.g. bytes FF FF decode to 65535 rather
      // than -1.
      return V5LooperMusicSignalReportIntervalFeature(bf.short.toUShort().toInt())
    }
  }
}
