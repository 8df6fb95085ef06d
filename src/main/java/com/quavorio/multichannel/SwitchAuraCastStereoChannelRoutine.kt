/*
 * Sends a stereo-channel switch command with timeout for this device and maps its boolean result
 * onto the success or failure callback, logging the result before dispatching.
 */
package com.quavorio.multichannel

import com.quavorio.connect.syncSwitchAuraCastStereoChannelWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

private const val TAG = "AuraCastGroupHelper"

internal suspend fun OneDevice.switchAuraCastStereoChannelRoutine(
    success: () -> Unit,
    failure: () -> Unit
) {
    // There is no retry, so a single false result calls failure.
    Logger.d(TAG, "switchAuraCastStereoChannel() >>> launch")
    val isSuccess = this.syncSwitchAuraCastStereoChannelWithTimeout(TAG)
    Logger.d(TAG, "switchAuraCastStereoChannel() >>> success? $isSuccess")
    if (isSuccess) success() else failure()
}
