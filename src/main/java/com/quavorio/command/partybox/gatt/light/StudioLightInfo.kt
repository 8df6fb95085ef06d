/*
 * Mutable studio light state; fields default to null, except patterns (an empty list) and
 * brightness (zero).
 */
package com.quavorio.command.partybox.gatt.light

data class StudioLightInfo(
    var enable: Boolean? = null,
    var activePattern: EnumLightPattern? = null,
    var patterns: MutableList<HKPattern>? = mutableListOf(),
    var brightness: Int? = 0,
    var dynamicLevel: Int? = null,
    var lightElement: Int? = null,
    var projection: Boolean? = null
)
