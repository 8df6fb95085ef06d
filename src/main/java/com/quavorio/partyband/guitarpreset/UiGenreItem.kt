/*
 * Pairs a nullable genre with a selection flag that can be changed in place.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList

data class UiGenreItem(
    val genre: V5GuitarPresetGenreList.Genre?,
    var isSelect: Boolean,
)
