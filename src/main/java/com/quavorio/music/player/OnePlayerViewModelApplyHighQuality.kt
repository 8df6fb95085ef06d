/*
 * Stores whether high quality is supported in the high-quality state flag.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyHighQuality(support: Boolean) {
    _isHighQuality.value = support
}
