/*
 * Publishes a reported volume to OnePlayerViewModel and logs it beside the device's
 * getVolumeWithMute() value.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

private class OnVolumeAction(
    val volume: Int,
    val device: OneDevice,
    val model: OnePlayerViewModel
) {
    fun run(){
        Logger.d("OnePlayerViewModel", "onVolume() >>> volumeTrace volume[$volume] device.getVolumeWithMute()[${device.getVolumeWithMute()}]")
        // Observers get the passed volume, not getVolumeWithMute().
        model._volume.value = volume
    }
}
