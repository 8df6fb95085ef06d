/*
 * Pairs preset summary info with a selection flag that can be toggled in place.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.GuitarPresetSimpleInfo

data class UiPresetItem(
    val preset: GuitarPresetSimpleInfo,
    var isSelect: Boolean
)
