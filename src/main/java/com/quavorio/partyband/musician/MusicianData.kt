/*
 * Bundles a drawable resource id and two string resource ids with a SoloMusicianEnum value.
 */
package com.quavorio.partyband.musician

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quavorio.v5protocol.bean.devinfofeat.SoloMusicianEnum

internal data class MusicianData(
    @DrawableRes val picRes: Int,
    @StringRes val textRes: Int,
    @StringRes val textRes2: Int,
    val musician: SoloMusicianEnum
)
