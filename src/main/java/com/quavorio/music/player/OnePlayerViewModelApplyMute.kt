/*
 * Sets volume state from the device's getVolumeWithMute value, then logs that value for tracing.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

internal fun OnePlayerViewModel.applyMute(device: OneDevice) {
    _volume.value = device.getVolumeWithMute()
    Logger.d("OnePlayerViewModel", "onMute() >>> volumeTrace [${device.getVolumeWithMute()}] ")
}
