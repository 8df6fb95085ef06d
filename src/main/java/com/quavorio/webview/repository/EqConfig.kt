package com.quavorio.webview.repository

import com.quavorio.command.partybox.gatt.eq.EnumCustomEQBandType
import com.quavorio.command.partybox.gatt.eq.EnumEQScope
import com.ralteto.one.configuration.model.EnumEQCategory
import com.ralteto.one.configuration.model.EnumPresetEQBandType

/**
 * One EQ a portable device offers, by its category: a preset ([com.quavorio.webview.EqPreset2])
 * or the user's custom EQ ([CustomEqConfig]).
 */
interface EqConfig {
    val category: EnumEQCategory
}

/**
 * The custom EQ: a gain per band, the band's default gain and the preamp scope.
 */
data class CustomEqConfig(
    override val category: EnumEQCategory,
    val name: String?,
    val preamp: EnumEQScope,
    val bands: List<CustomEqBand>?,
) : EqConfig {
    /** The scope byte sent with the bands. */
    val mode: EnumEQScope get() = preamp
}

data class CustomEqBand(
    val type: EnumCustomEQBandType,
    val gain: Float,
    val defaultGain: Float,
)

/**
 * One filter of a parametric EQ: its type, centre frequency, gain and Q.
 */
data class EqBandEntry(
    val type: EnumPresetEQBandType,
    val frequency: Float,
    val gain: Float,
    val q: Float,
)

/**
 * A full parametric custom EQ: the scope, a header word and the filters.
 */
data class FullEqConfig(
    val mode: EnumEQScope,
    val header: Int,
    val bands: List<EqBandEntry>?,
)

/**
 * A preset EQ as the cloud and the bundled JSON describe it; every field may be missing.
 */
data class CloudEqPreset(
    val categoryId: String? = null,
    val category: String? = null,
    val name: String? = null,
    val sampleRate: Int? = null,
    val bands: List<Band>? = null,
) {
    data class Band(
        val type: String? = null,
        val frequency: Float? = null,
        val gain: Float? = null,
        val q: Float? = null,
    )
}
