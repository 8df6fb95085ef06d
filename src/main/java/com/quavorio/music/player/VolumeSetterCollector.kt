/*
 * Collects volume values from a flow, logs each one, and passes it to the view model's setVolume.
 */
package com.quavorio.music.player

import com.quavorio.log.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeSetterCollector(private val playerViewModel: PlayerViewModel<*>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        Logger.d("FullPlayerFragment", "volumeSetterStream() >>> volumeTrace [$value]")
        playerViewModel.setVolume(value)
    }

}
