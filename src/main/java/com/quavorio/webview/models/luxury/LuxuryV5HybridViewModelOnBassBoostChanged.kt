/*
 * Handles a bass boost report from the device: when boost is on it first writes a matching bass
 * boost light state back to the device, then converts the report into a BassBoostInfo and passes
 * it to updateBassBoostInfo.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostInfo

internal fun LuxuryV5HybridViewModel.onBassBoostChanged(v5BassBoost: V5BassBoost) {
    val status = v5BassBoost.status
    val level = v5BassBoost.value
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onBassBoostChanged() >>> status: ${status}, level: ${level}"
    )
    if (v5BassBoost.status == V5BassBoost.Status.ON) {
        // Only an ON status triggers this write; any other status sends nothing back to the
        // device.
        val selfV5Writes = arrayOf<IV5Write>(V5BassBoostLight(v5BassBoost.status))
        device.writeV5(selfV5Writes, device.preferredProtocol())
    }

    val isEnabled = v5BassBoost.status == V5BassBoost.Status.ON
    // 设备的档位从 1 开始，这里减去 1；level 为 null 时使用默认值 0
    val levelValue = v5BassBoost.value?.let { it.value - 1 } ?: 0
    val bassBoostInfo = BassBoostInfo(levelValue, isEnabled)
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "setBassBoostLightInfo status == ${Tools.toJson(bassBoostInfo)}"

    )
    updateBassBoostInfo(bassBoostInfo)
}
