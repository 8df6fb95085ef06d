/*
 * Heartbeat write with an empty payload; decoding ignores the bytes it gets and returns a new
 * instance.
 */
package com.quavorio.v5protocol.bean.devinfofeat

class V5HeartBeat: IV5Write {
  override val devFeatId: V5DevInfoFeatID
    get() = V5DevInfoFeatID.HeartBeat

  override fun valuePayload(): ByteArray {
    return ByteArray(0)
  }

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5HeartBeat {
      return V5HeartBeat()
    }
  }
}
