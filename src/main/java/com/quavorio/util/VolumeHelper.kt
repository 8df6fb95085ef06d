/*
 * Maps volume between a 0–32 device scale and 0–100 percent. Each percentage passed to
 * percentageToU32 is remembered for its 32-step level, so getVolume returns that exact percentage
 * instead of a rounded conversion. Levels never seen are computed once and then cached.
 */
package com.quavorio.util

import com.quavorio.discover.util.Tools
import kotlin.math.roundToInt

object VolumeHelper {
    private const val TAG = "VolumeHelper"
    private const val MAX_VOLUME_ONE_BT = 32
    private const val MAX_VOLUME_NORMAL = 100

    private val volumeMap = HashMap<Int, Int>(MAX_VOLUME_ONE_BT + 1)

    fun getVolume(level32: Int): Int = volumeMap[level32] ?: level32.u32ToPercentage().also {
        setVolume(level32, it)
    }

    fun Int.percentageToU32(): Int {
        val roundedPercentage = Tools.roundPercentage(this)
        // For example, 50 percent (if Tools.roundPercentage leaves it at 50) gives 50*32/100 = 16,
        // and level 16 is then remembered as 50.
        val level32 = (roundedPercentage.toFloat() * MAX_VOLUME_ONE_BT / MAX_VOLUME_NORMAL).roundToInt()
        setVolume(level32, this)

        return level32
    }

    private fun setVolume(level32: Int, level100: Int) {
        volumeMap[level32] = level100
    }

    /**
     * Scales linearly with rounding and clamps at both ends: 1 gives 3.125, which rounds to 3, and
     * 16 gives 50.
     */
    private fun Int.u32ToPercentage(): Int = when {
        this <= 0 -> 0
        this >= MAX_VOLUME_ONE_BT -> MAX_VOLUME_NORMAL
        else -> (this.toFloat() * MAX_VOLUME_NORMAL / MAX_VOLUME_ONE_BT).roundToInt()
    }
}
