/*
 * Maps the AUX output mode to a single byte and back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * AUX 输出模式。
 * 读写同形：
 * - Payload 1 字节：byte0=Mode（枚举 0=SilentMode,1=MonitorMode）
 */
data class V5AuxOutputMode(
    val mode: Mode,
) : IV5WriteRead {
    enum class Mode(val value: Byte) { SilentMode(0), MonitorMode(1) }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuxOutputMode

    override fun valuePayload(): ByteArray = byteArrayOf(mode.value)

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuxOutputMode {
            val b = payload[0]
            // A byte other than 0 or 1 makes the non-null assertion throw, and an empty payload
            // fails at the index above.
            val m = Mode.entries.firstOrNull { it.value == b }!!
            return V5AuxOutputMode(m)
        }
    }
}
