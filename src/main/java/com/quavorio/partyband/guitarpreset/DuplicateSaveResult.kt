package com.quavorio.partyband.guitarpreset

import com.quavorio.v5protocol.bean.devinfofeat.V5GuitarPresetGenreList
import java.io.Serializable

/**
 * @param genre 不为null
 */
data class DuplicateSaveResult(val name: String, val genre: V5GuitarPresetGenreList.Genre) : Serializable
