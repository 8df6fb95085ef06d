/*
 * Stores the charging light on/off flag as one byte, with 1 for on and 0 for off.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.log.Logger

/**
 * 充电灯。
 * device info: 1 字节：0x00 = 关, 0x01 = 开
 */
data class V5ChargingLight(
    /**
     * 充电灯是否打开
     */
    val isOn: Boolean,
) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.ChargingLight

    override fun valuePayload(): ByteArray {
        val byte: Byte = if (isOn) {
            1.toByte()
        } else {
            0.toByte()
        }
        return byteArrayOf(byte)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5ChargingLight? {
            // An empty payload is logged and returns null instead of throwing.
            if (payload.isEmpty()) {
                Logger.warn("V5ChargingLight", "parse failed: empty payload")
                return null
            }
            // Only exactly 1 reads as on, so 2 or 0xFF decode as off; bytes after the first are
            // ignored.
            return V5ChargingLight(payload[0].toInt() == 1)
        }
    }
}
