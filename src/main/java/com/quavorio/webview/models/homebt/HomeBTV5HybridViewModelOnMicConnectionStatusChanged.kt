/*
 * Maps the portable mic's enable flag to a status value, wraps it in MicStatusInfo and hands it to
 * sendMicStatusInfo.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MicStatusInfo

fun HomeBTV5HybridViewModel.onMicConnectionStatusChanged(micStatus: V5PortableMicConnectionStatus) {
    Logger.debug("HomeBTV5HybridViewModel", "onMicConnectionStatusChanged() >>> status: ${micStatus.enable}")

    // A true enable gives Status.ON.value and a false one gives Status.OFF.value; these are the
    // only two outcomes.
    val info = MicStatusInfo(
        if (micStatus.enable) V5PortableMicConnectionStatus.Status.ON.value else V5PortableMicConnectionStatus.Status.OFF.value,
    )
    Logger.debug("HomeBTV5HybridViewModel", "onMicConnectionStatusChanged status == ${Tools.toJson(info)}")
    sendMicStatusInfo(info)
}
