/*
 * Maps a volume, which may be null, to a drawable through toVolumeImgResFixedWhite.
 */
package com.quavorio.music.player

import androidx.annotation.DrawableRes

object VolumeIconHelper {
    @DrawableRes
    fun getVolumeIcon(volume: Int?): Int = volume.toVolumeImgResFixedWhite()
}
