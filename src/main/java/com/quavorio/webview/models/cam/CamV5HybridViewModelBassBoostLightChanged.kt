/*
 * Converts a bass boost light report into a BassBoostLightInfo and forwards it through
 * onNotification. The JSON form is built only for logging.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostLightInfo

internal fun CamV5HybridViewModel.onBassBoostLightChanged(bassBoostLight: V5BassBoostLight) {
    Logger.debug("CamV5HybridViewModel", "onLightBrightness() >>> status: ${bassBoostLight.status}")
    // The flag is true only when the status equals V5BassBoost.Status.ON; any other status reports
    // off.
    val bassBoostLightEntity = BassBoostLightInfo(bassBoostLight.status == V5BassBoost.Status.ON)
    val jsonString = Tools.toJsonObject(bassBoostLightEntity)
    Logger.debug("CamV5HybridViewModel", "onBossBoostLightChanged status == $bassBoostLightEntity == $jsonString")
    onNotification(bassBoostLightEntity)
}
