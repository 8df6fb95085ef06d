/*
 * One selectable brand row: a mutable checked flag, an optional brand, and a click callback that
 * receives the row itself.
 */
package com.quavorio.partyband.micsensitivity

import com.ralteto.one.configuration.model.BandBoxMicModels

data class MicClassifyBean(
    var checked: Boolean = false,
    val brand: BandBoxMicModels.Brand? = null,
    val onClickItem: (MicClassifyBean) -> Unit
)
