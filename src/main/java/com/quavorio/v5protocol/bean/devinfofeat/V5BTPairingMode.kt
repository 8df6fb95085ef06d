/*
 * Packs the Bluetooth pairing state and a pairing timeout into two bytes and reads them back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 蓝牙配对模式。
 * 读写同形：
 * - Payload 2 字节：byte0=PairingMode（枚举），byte1=TimeoutSeconds（配对超时时间）
 */
data class V5BTPairingMode(
    val pairingMode: PairingMode,
    val timeoutSeconds: Int,
) : IV5WriteRead {
    enum class PairingMode(val value: Byte) { NOT_IN_PAIRING(0), IN_PAIRING(1) }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.BTPairingMode

    /**
     * The timeout keeps only its low 8 bits, so 200 is sent as 0xC8 and 300 as 0x2C.
     */
    override fun valuePayload(): ByteArray = byteArrayOf(
        pairingMode.value,
        timeoutSeconds.toByte(),
    )

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5BTPairingMode {
            // An unrecognised mode byte falls back to NOT_IN_PAIRING; the timeout is read
            // unsigned, so 0xC8 becomes 200.
            val mode = PairingMode.entries.firstOrNull { it.value == payload[0] } ?: PairingMode.NOT_IN_PAIRING
            val timeout = payload[1].toInt() and 0xFF
            return V5BTPairingMode(pairingMode = mode, timeoutSeconds = timeout)
        }
    }
}
