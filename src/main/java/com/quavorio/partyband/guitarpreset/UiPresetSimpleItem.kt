/*
 * Immutable preset summary of id, name, genre and on-device flag, marked Serializable for Java
 * object serialization.
 */
package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList
import java.io.Serializable

data class UiPresetSimpleItem(
    val presetId: Int,
    val presetName: String,
    val genre: V5GuitarPresetGenreList.Genre,
    val onDevice: Boolean,
) : Serializable
