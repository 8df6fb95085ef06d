/*
 * Reacts to a bass boost report in two steps. First, when the status is ON, it writes a matching
 * light feature back to the device. Then it sends the level and on flag to the web layer through
 * onNotification.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostInfo

internal fun CamV5HybridViewModel.onBassBoostChanged(bassBoost: V5BassBoost) {
    val status = bassBoost.status
    val value = bassBoost.value
    Logger.debug("CamV5HybridViewModel", "onBassBoostChanged() >>> status: $status, level: $value")
    // Only the ON status triggers a write, and the light feature reuses the same status value.
    if(bassBoost.status == V5BassBoost.Status.ON) {
        val beamData = arrayOf<IV5Write>(
            V5BassBoostLight(bassBoost.status)
        )
        device.writeFeatures(beamData, device.preferredChannel())
    }
    // The level is shifted down by one, so a device level of 3 becomes 2. A missing value gives 0.
    val bassBoostEntity = BassBoostInfo(
        bassBoost.value?.value?.minus(1) ?: 0,
        bassBoost.status == V5BassBoost.Status.ON
    )

    Logger.debug("CamV5HybridViewModel", "setBassBoostLightInfo status == ${Tools.toJsonObject(bassBoostEntity)}")
    onNotification(bassBoostEntity)
}
