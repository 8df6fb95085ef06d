package com.quavorio.v5protocol.discover

/**
 * Device info field of a V5 advertisement, bits 15 down to 2; bits 8..9 hold the bass boost.
 */
data class DeviceMiscInfo(
    val isConnectable: Boolean = false,
    val isSupportBrEdr: Boolean = false,
    val flag13: Boolean = false,
    val flag12: Boolean = false,
    val flag11: Boolean = false,
    val flag10: Boolean = false,
    val bassBoost: BassBoost = BassBoost.Off,
    val flag7: Boolean = false,
    val flag6: Boolean = false,
    val flag5: Boolean = false,
    val flag4: Boolean = false,
    val flag3: Boolean = false,
    val flag2: Boolean = false,
) {
    /** True when any of the bits 13..2 is set. */
    fun hasFlag(): Boolean = flag13 || flag12 || flag11 || flag10 || flag7 || flag6 || flag5 ||
            flag4 || flag3 || flag2

    enum class BassBoost(val value: Int) { Off(0), BassBoost1(1), BassBoost2(2), BassBoost(3) }
}
