/*
 * Turns a bass-boost-light status from the device into a BassBoostLightInfo, logs it along with
 * its JSON form, and passes it to updateBassBoostLight.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostLightInfo

internal fun HomeBTV5HybridViewModel.onBassBoostLightChanged(bassBoostLight: V5BassBoostLight) {
    Logger.log("HomeBTV5HybridViewModel", "onLightBrightness() >>> status: ${bassBoostLight.status}")
    // Only an ON status maps to true; OFF or any other status reports false.
    val newStatus = BassBoostLightInfo(
        status = bassBoostLight.status == V5BassBoost.Status.ON
    )
    val json = Tools.toJsonObject(newStatus)
    Logger.log(
        "HomeBTV5HybridViewModel",
        "onBossBoostLightChanged status == ${newStatus} == ${json}"
    )
    updateBassBoostLight(newStatus)
}
