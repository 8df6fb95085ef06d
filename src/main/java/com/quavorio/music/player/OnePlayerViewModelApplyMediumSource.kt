/*
 * Stores the given medium source string in the view model's source state.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyMediumSource(source: String) {
    _mediumSource.value = source
}
