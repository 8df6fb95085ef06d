package com.quavorio.webview

import com.quavorio.command.partybox.gatt.eq.EnumBandCount
import com.quavorio.webview.repository.EqBandEntry
import com.quavorio.webview.repository.EqConfig
import com.ralteto.one.configuration.model.EnumEQCategory

/**
 * A preset EQ of a portable device: its parametric bands at the given sample rate, from which the
 * algorithm EQ coefficients are computed.
 */
data class EqPreset2(
    override val category: EnumEQCategory,
    val bandCount: EnumBandCount,
    val sampleRate: Int,
    val bands: List<EqBandEntry>,
    val name: String,
) : EqConfig
