/*
 * Packs the bass boost state into bit 7 of one byte and the chosen BassValue into bits 6-0, with
 * 127 standing for no value, and unpacks it again.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 低音增强。
 * device info: 读写 1 字节：bit7 = 状态(1=开,0=关)，bit6-0 = 取值；bit6-0 = 127 表示无取值。
 */
data class V5BassBoost(
    /** 获取和设置低音效果的状态 */
    val status: V5BassBoost.Status,
    /** 获取和设置低音效果 */
    val value: BassValue?,
) : IV5Write, IV5Read {
    enum class BassValue(val value: Int) {
        BASS_1_BOOST(1),
        BASS_2_BOOST_PLUS(2),
        XL_SOUND_OFF(3),
        XL_SOUND_ON(4),
        ;
    }

    enum class Status(val value: Int) {
        OFF(0),
        ON(1),
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.BassBoost

    override fun valuePayload(): ByteArray {
        // 取值为 null 时用 0x7F (127) 表示
        val byte = (((status.value and 0x1) shl 7) or ((value?.value ?: 127) and 0x7F)).toByte()
        // For example, ON with XL_SOUND_ON gives 0x84, and ON with a null value gives 0xFF.
        return byteArrayOf(byte)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5BassBoost {
            val value = payload[0].toInt() and 0xFF
            val flag = (value shr 7) and 0x01
            val bits = value and 0x7F

            // bit6-0 = 127 表示无取值
            val bassValue = if (bits == 127) {
                null
            } else {
                // A code that matches no entry, such as 5, also yields null, so it reads the same
                // as the 127 marker.
                BassValue.entries.firstOrNull { it.value == bits }
            }
            val enumFlag = Status.entries.firstOrNull { it.value == flag } ?: Status.OFF

            return V5BassBoost(enumFlag, bassValue)
        }
    }
}
