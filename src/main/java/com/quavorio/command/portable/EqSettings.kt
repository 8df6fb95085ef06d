package com.quavorio.command.portable

import com.quavorio.webview.EqPreset2
import com.quavorio.webview.repository.CustomEqConfig
import com.quavorio.webview.repository.FullEqConfig
import com.ralteto.one.configuration.model.EnumEQCategory

/**
 * A portable device's advanced EQ: the active category (and, under a category that stands over
 * presets such as playtime boost, the preset category beneath it) and the settings of the preset,
 * the custom EQ and the full parametric EQ. Sent with [SetAdvEQCommand]; once the device acknowledges,
 * [applyTo] gives the device's new EQ state.
 */
data class EqSettings(
    val category: EnumEQCategory?,
    val subCategory: EnumEQCategory? = null,
    val preset: EqPreset2? = null,
    val customConfig: CustomEqConfig? = null,
    val fullConfig: FullEqConfig? = null,
) {
    /**
     * The state after this EQ is set: this category and its settings, the other settings kept
     * from [current].
     */
    fun applyTo(current: EqSettings?): EqSettings = EqSettings(
        category = category,
        subCategory = subCategory ?: current?.subCategory,
        preset = preset ?: current?.preset,
        customConfig = customConfig ?: current?.customConfig,
        fullConfig = fullConfig ?: current?.fullConfig,
    )
}
