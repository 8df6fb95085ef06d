/*
 * Read result holding the left serial number, which is decoded from the whole payload as US-ASCII
 * text.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LeftSerialNumber(
  val serialNumber: String
): IV5Read {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LeftSerialNumber

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5LeftSerialNumber {
      return V5LeftSerialNumber(payload.toString(Charsets.US_ASCII))
    }
  }
}
