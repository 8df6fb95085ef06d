/*
 * Holds a light pattern with its color level.
 */
package com.quavorio.command.partybox.gatt.light

data class HKPattern(var pattern: EnumLightPattern? = null,
                     var colorLevel: Int? = 0) {
    companion object {
        @JvmStatic
        fun MutableList<HKPattern>.addPattern(hkPattern: HKPattern) {
            this.firstOrNull { it.pattern == hkPattern.pattern }?.let {
                it.colorLevel = hkPattern.colorLevel
            } ?: run {
                this += hkPattern
            }
        }
    }
}
