/*
 * Builds a write request whose payload is the single byte of the chosen channel's value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPresetSelectQuery(
  val chNum: V5ChannelNumber
): IV5Write {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.GuitarPresetSelectQuery

  override fun valuePayload(): ByteArray {
    return byteArrayOf(chNum.value)
  }
}
