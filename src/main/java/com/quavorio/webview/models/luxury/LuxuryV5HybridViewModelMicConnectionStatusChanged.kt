/*
 * Maps a portable mic connection notification to a MicStatusInfo and hands it to notifyMicStatus.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MicStatusInfo

/**
 * 处理麦克风连接状态变化通知
 */
internal suspend fun LuxuryV5HybridViewModel.onMicConnectionStatusChanged(
    status: V5PortableMicConnectionStatus
) {
    Logger.d("LuxuryV5HybridViewModel", "onMicConnectionStatusChanged() >>> status: ${status.enable}")

    // The boolean enable flag is reduced to the ON or OFF status, and that status's value field is
    // what MicStatusInfo carries.
    val micStatus =
        if (status.enable) V5PortableMicConnectionStatus.Status.ON
        else V5PortableMicConnectionStatus.Status.OFF

    val info = MicStatusInfo(status = micStatus.value)
    Logger.d("LuxuryV5HybridViewModel", "onMicConnectionStatusChanged status == ${Tools.toJson(info)}")
    notifyMicStatus(info)
}
