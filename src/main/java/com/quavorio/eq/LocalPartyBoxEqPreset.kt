/*
 * Keeps one list of EQ beans per product id, built from remote configuration first and, when that
 * yields nothing, from a bundled JSON asset picked by product family. getOrParse is the entry
 * point for the lookup helpers. It fills the shared map once and then serves the cached list. Raw
 * config entries pass through toEQs, which sends each one by category to one of three builders:
 * fixed 5-band custom, fixed 7-band custom, or a preset that copies its bands as given.
 */
package com.quavorio.eq

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC1
import com.quavorio.command.partybox.gatt.eq.CustomEQBandC2
import com.quavorio.command.partybox.gatt.eq.CustomEQC1
import com.quavorio.command.partybox.gatt.eq.CustomEQC2
import com.quavorio.command.partybox.gatt.eq.EQBean
import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQBandType
import com.quavorio.command.partybox.gatt.eq.EnumCustomEQLevel
import com.quavorio.command.partybox.gatt.eq.EnumEQScope
import com.quavorio.command.partybox.gatt.eq.PresetEQ
import com.quavorio.command.partybox.gatt.eq.PresetEQBand
import com.quavorio.discover.util.Tools
import com.raltator.ble.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType
import com.ralteto.one.configuration.model.PresetEQDataConfig
import java.io.InputStreamReader

object LocalPartyBoxEqPreset {

    /**
     * Gson needs this anonymous subclass to keep the element type of the generic list, which
     * erasure would otherwise drop.
     */
    private val typeToken = object : TypeToken<List<PresetEQDataConfig>>() {}
    
    @Volatile
    private var _presetEQs = HashMap<String, List<EQBean>>()

    private const val CUSTOMIZE_7_BANDS = "partybox_7_bands_eq_customize_only.json"

    private const val PRESET_7_BANDS = "partybox_7_bands_eq_presets_list.json"

    private const val PRESET_5_BANDS = "partybox_5_bands_eq_presets_list.json"

    /**
     * Returns the cached list if present. Otherwise it loads under the object's monitor. It gives
     * null when the remote config gives nothing and the local asset cannot be used, for example
     * when context is null.
     */
    fun getOrParse(
        context: Context?,
        pid: String
    ): List<EQBean>? {
        // Optimized read without lock
        _presetEQs[pid]?.let { return it }

        synchronized(this) {
            // Double check inside lock
            _presetEQs[pid]?.let { return it }

            // Remote data wins, so the asset is read only when the remote call stored nothing for
            // this pid.
            getRemoteEq(pid)
            if (_presetEQs[pid] == null) {
                parseFromLocal(context, pid)
            }

            return _presetEQs[pid]
        }
    }

    /**
     * Stores a result only when the remote list converts to non-null, meaning it is non-null and
     * non-empty. Otherwise an existing entry is left as it is.
     */
    fun getRemoteEq(pid: String) {
        AppConfigurationUtils.getRemoteEq(pid)?.toEQs()
            ?.let { eqBeans ->
                _presetEQs[pid] = eqBeans
            }
    }

    /**
     * Gives null when loading failed or no bean has the requested category. When several beans
     * match, the first one wins.
     */
    fun getDisplayName(context: Context?, pid: String, targetEQ: EnumEQCategory): String? {
        val presetEQs = getOrParse(context, pid)
        return presetEQs?.firstOrNull { it.eqCategory == targetEQ }?.displayName
    }

    fun getC1FrequencyByIndex(
        context: Context?,
        pid: String,
        index: Int
    ): Float? {
        val presetEQs = getOrParse(context, pid)
        if (presetEQs == null)
            return null
        // Uses only the first CustomEQC1 in the list. Example: with the 5-band fallbacks, index 1
        // gives 500f, while index 5, or a list with no custom entry, gives null.
        return presetEQs.filterIsInstance<CustomEQC1>().getOrNull(0)?.bands?.getOrNull(index)?.frequency
    }

    private fun parseFromLocal(context: Context?, pid: String) {
        // Nothing to load without a context
        if (context == null) return

        // Sound stick ids get the 7-band customize-only file and PartyBox 120/320 get the 5-band
        // preset list. Every other pid gets the 7-band preset list.
        val assetsFileName = if (Tools.isSoundStick5Bt(pid)) {
            CUSTOMIZE_7_BANDS
        } else if (Tools.isPartyBox120(pid) || Tools.isPartyBox320(pid)) {
            PRESET_5_BANDS
        } else {
            PRESET_7_BANDS
        }

        // use closes the stream even when parsing throws. An IOException from open, such as a
        // missing asset, or a Gson error passes out to the caller of getOrParse.
        context.assets.open(assetsFileName).use { inputStream ->
            InputStreamReader(inputStream).let { reader ->
                GsonUtil.GSON.fromJson<List<PresetEQDataConfig>?>(reader, typeToken.type)
                    .toEQs()
                    ?.let { eqBeans ->
                        _presetEQs[pid] = eqBeans
                    }
                reader.close()
            }
        }
    }

    private fun List<PresetEQDataConfig>?.toEQs(): List<EQBean>? {
        // Null or empty input returns null so nothing is cached. A list whose entries are all
        // dropped below still gives an empty list, and that empty list is stored.
        if (this.isNullOrEmpty()) return null
        return mapNotNull { presetEQData ->
            val eqCategory = EnumEQCategory.valueOf(presetEQData.categoryId)
            when (eqCategory) {
                null -> null
                // CUSTOM builds the 5-band level EQ and CUSTOM_FULL builds the 7-band parametric
                // EQ. Every other known category becomes a PresetEQ.
                EnumEQCategory.CUSTOM -> presetEQData.createCustomEQC1()
                EnumEQCategory.CUSTOM_FULL -> presetEQData.createCustomEQC2()
                else -> presetEQData.createPresetEQ(eqCategory)
            }
        }
    }

    // Fallback band frequencies used when the config leaves a band's frequency out
    private val ONYX_SERIES_DEFAULT_FREQUENCY = arrayOf(125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f)
    /**
     * Each position matches a band index. The 7 values serve createCustomEQC2 and the 5 values
     * serve createCustomEQC1.
     */
    private val PARTY_BOX_DEFAULT_FREQUENCY = arrayOf(125f, 500f, 1000f, 4000f, 16000f)

    /**
     * Always builds exactly 7 bands: a low shelf, five peaking bands, then a high shelf, whatever
     * count the config has. A band the config lacks gets gain 0 and Q 0 at the default frequency.
     * Example: with 3 configured bands, bands 3 to 6 fall back to 1000, 2000, 4000 and 8000 Hz.
     * The sample rate defaults to 48000.
     */
    private fun PresetEQDataConfig?.createCustomEQC2(): CustomEQC2 {

        return CustomEQC2(
            bandCount = EnumBandCount.PARAMETER_BAND_7,
            sampleRate = this?.sampleRate ?: 48_000,
            bands = listOf(
                CustomEQBandC2(EnumPresetEQBandType.LOW_SHELF_FILTER, this?.bands?.getOrNull(0)?.gain ?: 0f , this?.bands?.getOrNull(0)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[0] , this?.bands?.getOrNull(0)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.PEAKING_EQ, this?.bands?.getOrNull(1)?.gain ?: 0f , this?.bands?.getOrNull(1)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[1] , this?.bands?.getOrNull(1)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.PEAKING_EQ, this?.bands?.getOrNull(2)?.gain ?: 0f , this?.bands?.getOrNull(2)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[2] , this?.bands?.getOrNull(2)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.PEAKING_EQ, this?.bands?.getOrNull(3)?.gain ?: 0f , this?.bands?.getOrNull(3)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[3] , this?.bands?.getOrNull(3)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.PEAKING_EQ, this?.bands?.getOrNull(4)?.gain ?: 0f , this?.bands?.getOrNull(4)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[4] , this?.bands?.getOrNull(4)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.PEAKING_EQ, this?.bands?.getOrNull(5)?.gain ?: 0f , this?.bands?.getOrNull(5)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[5] , this?.bands?.getOrNull(5)?.qValue ?: 0f),
                CustomEQBandC2(EnumPresetEQBandType.HIGH_SHELF_FILTER, this?.bands?.getOrNull(6)?.gain ?: 0f , this?.bands?.getOrNull(6)?.frequency ?: ONYX_SERIES_DEFAULT_FREQUENCY[6] , this?.bands?.getOrNull(6)?.qValue ?: 0f)
            ),
            displayName = this?.displayName ?: ""
        )
    }

    /**
     * Always builds exactly 5 bands at level ZERO. Only each band's frequency is taken from the
     * config, and its gain is not read.
     */
    private fun PresetEQDataConfig?.createCustomEQC1(): CustomEQC1 {
        return CustomEQC1(
            scope = EnumEQScope.LEVEL_SCOPE_6,
            bandCount = EnumBandCount.PARAMETER_BAND_5,
            bands = listOf(
                // 经典派对系列固定兜底频率
                CustomEQBandC1(EnumCustomEQBandType.BAND_1, EnumCustomEQLevel.ZERO ,  this?.bands?.getOrNull(0)?.frequency ?: PARTY_BOX_DEFAULT_FREQUENCY[0]),
                CustomEQBandC1(EnumCustomEQBandType.BAND_2, EnumCustomEQLevel.ZERO ,  this?.bands?.getOrNull(1)?.frequency ?: PARTY_BOX_DEFAULT_FREQUENCY[1]),
                CustomEQBandC1(EnumCustomEQBandType.BAND_3, EnumCustomEQLevel.ZERO ,  this?.bands?.getOrNull(2)?.frequency ?: PARTY_BOX_DEFAULT_FREQUENCY[2]),
                CustomEQBandC1(EnumCustomEQBandType.BAND_4, EnumCustomEQLevel.ZERO ,  this?.bands?.getOrNull(3)?.frequency ?: PARTY_BOX_DEFAULT_FREQUENCY[3]),
                CustomEQBandC1(EnumCustomEQBandType.BAND_5, EnumCustomEQLevel.ZERO ,  this?.bands?.getOrNull(4)?.frequency ?: PARTY_BOX_DEFAULT_FREQUENCY[4]),
            ),
            displayName = this?.displayName ?: ""
        )
    }

    /**
     * Unlike the custom builders, this copies the config bands one for one, so the band list can
     * be any length. The band count falls back to PARAMETER_BAND_5 when bands is null or its size
     * has no matching enum value. For example, null bands give PARAMETER_BAND_5 with an empty
     * list. An unrecognised band type becomes LOW_SHELF_FILTER, and missing numbers become 0.
     */
    private fun PresetEQDataConfig?.createPresetEQ(eqCategory: EnumEQCategory): PresetEQ? {
        if (this == null) return null

        return PresetEQ(
            eqCategory = eqCategory,
            bandCount = EnumBandCount.valueOf(bands?.size) ?: EnumBandCount.PARAMETER_BAND_5,
            sampleRate = this.sampleRate ?: 48_000,
            displayName = this.displayName ?: "",
            bands = bands?.map { band ->
                PresetEQBand(
                    type = EnumPresetEQBandType.valueOf(band.type.orEmpty()) ?: EnumPresetEQBandType.LOW_SHELF_FILTER,
                    frequency = band.frequency ?: 0f,
                    gain = band.gain ?: 0f,
                    qValue = band.qValue ?: 0f
                )
            } ?: emptyList(),
        )
    }

}
