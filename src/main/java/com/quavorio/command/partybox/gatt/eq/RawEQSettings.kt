/*
 * Holds EQ settings for either the CUSTOM or the CUSTOM_FULL category in one model, where fields
 * of the unused category stay null. The version field decides which group toString prints, and
 * sampleRate defaults to 48000 even when it goes unused.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

/**
 *
 * The purpose of EQSettings is to split different version logic into type independent model.
 */
data class RawEQSettings(
    val version: EnumEQCategory,
    val activeEQ: EnumEQCategory,
    // CUSTOM
    val customEQBandCount : EnumBandCount? = null,
    // CUSTOM
    val customEQScope : EnumEQScope? = null,
    // CUSTOM
    val customBandC1: List<RawBandC1>? = null,
    // CUSTOM_FULL
    val sampleRate: Int = 48000,
    // CUSTOM_FULL
    val customBandC2: List<RawBandC2>? = null)
{
    override fun toString(): String {
        // Counts the printed bands so each band line is prefixed with its position, starting at
        // [0].
        var index = 0
        return StringBuilder().apply {
            append("version[").append(version).append("]").append("\n")
            // activeEQ prints by its categoryId, while version prints through its own toString.
            append("activeEQ[").append(activeEQ.categoryId).append("]").append("\n")
            when (version) {
                EnumEQCategory.CUSTOM -> {
                    append("customScope[").append(customEQScope?.absoluteValue).append("]").append("\n")
                    append("customEQBandCount[").append(customEQBandCount?.value).append("]").append("\n")
                    append("customBandC1[").append("\n")
                    // A null list prints only the enclosing brackets with nothing between them.
                    customBandC1?.forEach {
                        append("[" + index + "]").append(it.toString()).append("\n")
                        index++
                    }
                    // A blank line comes before the closing bracket, and no newline follows it.
                    append("\n").append("]")
                }
                // Same layout as the CUSTOM branch, and CUSTOM fields are never printed here.
                EnumEQCategory.CUSTOM_FULL -> {
                    append("sampleRate[").append(sampleRate).append("]").append("\n")
                    append("customBandC2[").append("\n")
                    customBandC2?.forEach {
                        append("[" + index + "]").append(it.toString()).append("\n")
                        index++
                    }
                    append("\n").append("]")
                }
                else -> { }
            }
        }.toString()
    }
}
