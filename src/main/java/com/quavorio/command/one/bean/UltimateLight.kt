/*
 * Light state that pairs a control switch and a pattern with per-light switch ints keyed by
 * UltimateLightId.
 */
package com.quavorio.command.one.bean

data class UltimateLight(
    val lightControlSwitch: Int = 0,
    val pattern: UltimatePattern = UltimatePattern.NEON,

    val allLightSwitch: Map<UltimateLightId, Int> = emptyMap()
) {
    /**
     * Only the value 1 counts as on.
     */
    fun isOn(): Boolean = lightControlSwitch == 1
}
