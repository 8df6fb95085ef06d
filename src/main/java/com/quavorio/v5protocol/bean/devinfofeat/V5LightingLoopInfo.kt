/*
 * Reads the lighting loop capability from the first payload byte, where 0x01 means looping off and
 * 0x02 means looping on.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingLoopInfo(
    val loopSupport: LoopSupport
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LightingLoopInfo

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingLoopInfo {
            val value = payload[0].toInt() and 0xFF
            // Any other byte, such as 0x00, falls back to NOT_SUPPORT. An empty payload throws at
            // payload[0] before this line is reached.
            val loopSupport = LoopSupport.entries.find { it.value == value }
                ?: LoopSupport.NOT_SUPPORT
            return V5LightingLoopInfo(loopSupport)
        }
    }

    enum class LoopSupport(val value: Int) {
        LOOPING_OFF(0x01),
        LOOPING_ON(0x02),
        NOT_SUPPORT(0xFF),
    }
}
