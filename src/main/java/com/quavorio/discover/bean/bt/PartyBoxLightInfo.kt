/*
 * Holds a party box's light state: main switch, pattern, loop mode, color and supported patterns,
 * plus per-element switch states keyed by element byte and a list of inactive patterns. Element
 * states change only through updateElement, which logs and overwrites. Equality and hashing cover
 * just the five constructor fields, so instances differing only in element states or inactive
 * patterns compare equal.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.EnumLightSwitch
import com.quavorio.command.partybox.gatt.light.EnumPatternLoop
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

data class PartyBoxLightInfo(
    var mainSwitch: EnumLightSwitch? = null,
    var pattern: EnumLightPattern? = null,
    var loopingPattern: EnumPatternLoop? = null,
    var color: Color? = null,
    var supportLightPatterns: List<EnumLightPattern>? = null
) {
    private val _elementsSwitch: MutableMap<Byte, EnumLightSwitch> = mutableMapOf()
    /**
     * The getter hands back the backing map itself, so it reflects later updateElement calls.
     */
    val elementsSwitch: Map<Byte, EnumLightSwitch>
        get() = _elementsSwitch
    /**
     * Mutable from outside and left out of equals and hashCode; toString prints each entry's
     * patternName.
     */
    val inActivePatterns: MutableList<EnumLightPattern> = mutableListOf()

    /**
     * A null loopingPattern counts as looping, so a fresh instance reports true until a value
     * other than LOOPING is set.
     */
    fun isLoopingPattern(): Boolean = loopingPattern == null || EnumPatternLoop.LOOPING == loopingPattern
    fun updateElement(logTag: String, element: Byte, switch: EnumLightSwitch) {
        Logger.d(logTag, "updateElement() >>> element[${HexUtil.byte2HexStr(byteArrayOf(element))}] on[${switch.desc}]")
        // A repeated element byte replaces its earlier switch, so the map keeps at most one state
        // per element.
        _elementsSwitch[element] = switch
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("mainSwitch[${mainSwitch}]\n")
            .append("pattern[${pattern}]\n")
            .append("loopingPattern[${loopingPattern}]\n")
            .append("color[${color}]\n")
            .append("elementsSwitch[${elementsSwitch.entries.joinToString { "[${HexUtil.byte2HexStr(byteArrayOf(it.key))}][${it.value.desc}]," }}\n")
            .append("inActivePatterns[${inActivePatterns.joinToString { "[${it.patternName}]," }}]\n")
            .append("supportLightPatterns[${supportLightPatterns?.joinToString { "[${it.patternName}]" }}]")
        return sb.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyBoxLightInfo) return false
        if (mainSwitch != other.mainSwitch) return false
        if (pattern != other.pattern) return false
        if (loopingPattern != other.loopingPattern) return false
        if (color != other.color) return false

        if (supportLightPatterns != other.supportLightPatterns) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mainSwitch?.hashCode() ?: 0
        result = 31 * result + (pattern?.hashCode() ?: 0)
        result = 31 * result + (loopingPattern?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (supportLightPatterns?.hashCode() ?: 0)
        return result
    }

    /**
     * Calls setter only for a non-null source; a null leaves the target unchanged.
     */
    private fun <T> updateIfNotAbsent(source: T?, setter: (T) -> Unit) {
        if (source != null) {
            setter(source)
        }
    }

}
