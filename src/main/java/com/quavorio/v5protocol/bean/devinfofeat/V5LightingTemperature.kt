/*
 * Packs a colour-temperature light setting into one byte, with the on/off status in bit 7 and the
 * level in the low seven bits, where 0x7F means no level; fromPayload reverses this.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 色温灯设置
 *
 * @param status 开关状态
 * @param level 灯的色温，取值范围0-100；载荷中的127对应null
 */
data class V5LightingTemperature(val status: Status, val level: Int?) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightingTemperature
    /**
     * The level is clamped to 0..100 and null becomes 0x7F, so ON with 50 gives 0x80 or 0x32 =
     * 0xB2.
     */
    override fun valuePayload(): ByteArray = byteArrayOf((status.value.shl(7) or (level?.let { 0x7F and level.coerceIn(0, 100) } ?: 0x7F)).toByte())

    /** 状态开关 */
    enum class Status(val value: Int) { OFF(0), ON(1) }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingTemperature {
            val status = (payload[0].toInt() and 0xFF).shr(7).and(0x1)
            // A read level of 101..126 is kept as is; only 0x7F becomes null.
            val level = (payload[0].toInt() and 0x7F).takeIf { it != 0x7F }
            return V5LightingTemperature(Status.entries.firstOrNull { it.value == status } ?: Status.OFF, level)
        }
    }
}
