/*
 * Holds a device's EQ state and converts it to RawEQSettings. Only the selected category and the
 * previous raw state decide which custom data is used; the preset data only affects success and
 * toString.
 */
package com.quavorio.command.partybox.gatt.eq

import com.ralteto.one.configuration.model.EnumEQCategory

data class EQSettings(
    val version: EnumEQCategory,
    val eqCategory: EnumEQCategory? = null,
    val presetEQ: PresetEQ? = null,
    val customEQC1: CustomEQC1? = null,
    val customEQC2: CustomEQC2? = null,
) {

    /**
     * Returns null when no category is set. CUSTOM_FULL is built from customEQC2, with a sample
     * rate of 48000 when C2 or its rate is missing.
     */
    fun toRaw(prev: RawEQSettings?): RawEQSettings? {
        val current = eqCategory ?: return null

        return when (current) {
            EnumEQCategory.CUSTOM_FULL -> RawEQSettings(
                EnumEQCategory.CUSTOM_FULL,
                EnumEQCategory.CUSTOM_FULL,
                customEQC2?.bandCount,
                sampleRate = customEQC2?.sampleRate ?: 48000,
                customBandC2 = customEQC2?.bands?.map { RawBandC2(it.band, it.frequency, it.gain, it.q) }
            )
            else -> {
                // A previous CUSTOM_FULL state keeps its band count, sample rate and C2 bands, and
                // only the category changes; otherwise customEQC1 levels and scope form a CUSTOM
                // state.
                if (prev?.version == EnumEQCategory.CUSTOM_FULL) RawEQSettings(
                    EnumEQCategory.CUSTOM_FULL, eqCategory, prev.customEQBandCount, sampleRate = prev.sampleRate, customBandC2 = prev.customBandC2
                ) else RawEQSettings(
                    EnumEQCategory.CUSTOM,
                    eqCategory,
                    customEQC1?.bandCount,
                    customEQC1?.scope,
                    customEQC1?.bands?.map { RawBandC1(it.band, it.level) },
                )
            }
        }
    }

    override fun toString() = buildString {
        append("eqCategory[${eqCategory?.categoryId}]\n")
        append("presetEQ[${presetEQ?.toString()}]\n")
        append("customEQC1[${customEQC1?.toString()}]\n")
        append("customEQC2[${customEQC2?.toString()}]\n")
    }

    /**
     * True only when a category and at least one EQ payload are set.
     */
    fun success() =
        (eqCategory != null) && (presetEQ != null || customEQC1 != null || customEQC2 != null)
}
