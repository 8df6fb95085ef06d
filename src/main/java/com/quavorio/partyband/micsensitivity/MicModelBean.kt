/*
 * One selectable model row: a required brand and model, a mutable checked flag, and an optional
 * click callback that receives the row itself.
 */
package com.quavorio.partyband.micsensitivity

import com.ralteto.one.configuration.model.BandBoxMicModels

data class MicModelBean(
    var checked: Boolean = false,
    val brand: BandBoxMicModels.Brand,
    val model: BandBoxMicModels.Model,
    val onClickItem: ((MicModelBean) -> Unit)? = null,

    )
