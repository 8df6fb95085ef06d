/*
 * Pushes preformatted playback and power-on duration strings into the view model.
 */
package com.quavorio.product.info

fun ProductInfoViewModel.updateUsage(playbackDuration: String, powerOnDuration: String) {
    updatePlayback(playbackDuration)
    updatePowerOnDuration(powerOnDuration)
}
