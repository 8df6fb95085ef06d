/*
 * Builds an EQSettings model from a device's raw equalizer settings, adding preset data stored
 * locally for the device's product id. The PartyBoxDevice entry point passes its raw settings and
 * pid to the RawEQSettings extension. That extension rejects missing settings or a blank pid,
 * loads the local preset list, matches the active preset, and then picks a builder by settings
 * version. CUSTOM_FULL gets the parametric C2 form; every other version gets the C1 form. Both
 * builders read their display name from LocalPartyBoxEqPreset for the same pid, and C1 also reads
 * its band frequencies there.
 */
package com.quavorio.eq

import android.content.Context
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC1
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC2
import com.quavorio.command.partybox.gatt.eq.CustomEQC1
import com.quavorio.command.partybox.gatt.eq.CustomEQC2
import com.quavorio.command.partybox.gatt.eq.EQBean
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.command.partybox.gatt.eq.EnumEQScope
import com.quavorio.command.partybox.gatt.eq.PresetEQ
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.EnumEQCategory

object EQExts {
    private const val TAG = "EQExts"

    /**
     * Delegates entirely, so it returns null when the device has no raw settings or its pid is
     * blank.
     */
    fun PartyBoxDevice.toEQSettings(context: Context?, logTag: String = TAG): EQSettings? {
        return rawEQSettings.toEQSettings(context, pid, logTag)
    }

    /**
     * The nullable receiver lets callers pass a missing value directly. Both guard cases log under
     * the caller's tag and return null instead of throwing.
     */
    fun RawEQSettings?.toEQSettings(context: Context?, pid: String?, logTag: String = TAG): EQSettings? {
        if (this == null) {
            Logger.e(logTag, "toEQSettings() >>> missing rawEQSettings")
            return null
        }
        if (pid.isNullOrBlank()) {
            Logger.e(logTag, "toEQSettings() >>> empty pid")
            return null
        }

        // If no config comes back, findPresetEQ yields null and the result carries no preset.
        val configList = LocalPartyBoxEqPreset.getOrParse(context, pid)
        val presetEQ = findPresetEQ(configList, activeEQ)
        // A null version also falls into the else branch, so it is built as C1.
        return when (version) {
            EnumEQCategory.CUSTOM_FULL -> {
                toEQSettingsAsVersionC2(this, presetEQ, context, pid)
            }

            else -> {
                toEQSettingsAsVersionC1(this, presetEQ, context, pid)
            }
        }
    }

    /**
     * When the raw data has no scope or band count, it uses LEVEL_SCOPE_6 and PARAMETER_BAND_5.
     * Frequencies come from the local config by band position. For example, the third raw band
     * (index 2) gets the C1 frequency at index 2, or 0f if none exists. bands stays null when
     * customBandC1 is null.
     */
    private fun toEQSettingsAsVersionC1(
        rawEQSettings: RawEQSettings,
        presetEQ: PresetEQ?,
        context: Context?,
        pid: String,
    ): EQSettings {
        return EQSettings(
            rawEQSettings.version,
            rawEQSettings.activeEQ,
            presetEQ,
            CustomEQC1(
                scope = rawEQSettings.customEQScope ?: EnumEQScope.LEVEL_SCOPE_6,
                bandCount = rawEQSettings.customEQBandCount ?: EnumBandCount.PARAMETER_BAND_5,
                bands = rawEQSettings.customBandC1?.mapIndexed { index, rawBandC1 ->
                    CustomEQBandC1(
                        rawBandC1.band,
                        rawBandC1.level,
                        LocalPartyBoxEqPreset.getC1FrequencyByIndex(context, pid, index) ?: 0f
                    )
                },
                displayName = LocalPartyBoxEqPreset.getDisplayName(context, pid, EnumEQCategory.CUSTOM) ?: "CUSTOM"
            )
        )
    }

    /**
     * Each raw C2 band carries its own gain, frequency and q, so these are copied rather than
     * looked up. The band count defaults to PARAMETER_BAND_7.
     */
    private fun toEQSettingsAsVersionC2(
        rawEQSettings: RawEQSettings,
        presetEQ: PresetEQ?,
        context: Context?,
        pid: String,
    ): EQSettings {
        return EQSettings(
            rawEQSettings.version,
            rawEQSettings.activeEQ,
            presetEQ,
            customEQC2 = CustomEQC2(
                bandCount = rawEQSettings.customEQBandCount ?: EnumBandCount.PARAMETER_BAND_7,
                sampleRate = rawEQSettings.sampleRate,
                bands = rawEQSettings.customBandC2?.map {
                    CustomEQBandC2(it.band, it.gain, it.frequency, it.q)
                },
                displayName = LocalPartyBoxEqPreset.getDisplayName(context, pid, EnumEQCategory.CUSTOM_FULL) ?: "CUSTOMIZE"
            )
        )
    }

    /**
     * Returns the first PresetEQ whose category equals the given one. A null category matches only
     * a preset whose category is also null.
     */
    private fun findPresetEQ(localConfig: List<EQBean>?, eqCategory: EnumEQCategory?) =
        localConfig?.filterIsInstance<PresetEQ>()?.find { it.eqCategory == eqCategory }

    /**
     * Takes the band at index from the first CustomEQC1 in the list and returns its frequency. A
     * missing list, entry, band or frequency all yield 0f.
     */
    private fun getFrequency(presetEQMaps: List<EQBean>?, index: Int) = presetEQMaps
        ?.filterIsInstance<CustomEQC1>()
        ?.getOrNull(0)
        ?.bands
        ?.getOrNull(index)
        ?.frequency
        ?: 0f
}
