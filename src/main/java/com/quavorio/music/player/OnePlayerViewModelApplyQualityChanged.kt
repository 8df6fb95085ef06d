/*
 * Stores the reported music quality enum in the view model's quality state.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.EnumMusicQuality

internal fun OnePlayerViewModel.applyQualityChanged(quality: EnumMusicQuality) {
    _musicQuality.value = quality
}
