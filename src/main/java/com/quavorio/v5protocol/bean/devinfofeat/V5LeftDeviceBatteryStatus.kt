/*
 * Decodes the left device's battery report by splitting the payload's bits into a charging flag
 * and a percentage.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.util.BitSet

data class V5LeftDeviceBatteryStatus(
  val isCharging: Boolean,
  val batteryPercent: Int
): IV5Read {
  override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LeftDeviceBatteryStatus

  companion object {
    @V5Create
    fun fromPayload(payload: ByteArray): V5LeftDeviceBatteryStatus {
      val bitSet = BitSet.valueOf(payload)
      // BitSet.valueOf numbers bits little-endian, so bit 7 is the top bit of the first byte.
      val isCharging = bitSet.get(7)
      // The percentage comes from V5Util.bitSetToInt with 7 as its bound.
      val batteryPercent = V5Util.bitSetToInt(bitSet, 7)
      return V5LeftDeviceBatteryStatus(isCharging, batteryPercent)
    }
  }
}
