/*
 * Applies each sampled volume event by logging the target device's uuid and setting its volume
 * through the mini players view model.
 */
package com.quavorio.product.list

import com.quavorio.log.Logger
import com.quavorio.music.mini.MiniPlayersViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class VolumeSetterCollector(private val miniPlayersViewModel: MiniPlayersViewModel) :
    FlowCollector<MyProductsFragment.SetVolumeEvent> {
    override suspend fun emit(value: MyProductsFragment.SetVolumeEvent) {
        // Destructuring follows SetVolumeEvent's component order, device first and volume second.
        val (device, volume) = value
        Logger.d(
            "MyProductsFragment",
            "volumeSetterStream() >>> item[${device.device.uuid}] volume[$volume]"
        )
        miniPlayersViewModel.setVolume(device, volume)
    }
}
