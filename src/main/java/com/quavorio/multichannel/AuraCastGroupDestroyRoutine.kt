/*
 * Tears down this device's AuraCast group and reports the outcome through the callbacks. The
 * destroy command runs first, and the device is then polled until it reports single mode. Only
 * when both succeed are the group fields on the Wi‑Fi and BLE entries cleared and the group cache
 * for this UUID removed. After that it waits one second and calls success.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.syncDestroyAuraCastGroupWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.multichannel.repository.CacheRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val TAG = "AuraCastGroupHelper"

internal suspend fun OneDevice.destroyAuraCastGroupRoutine(
    scope: CoroutineScope,
    success: () -> Unit,
    failure: () -> Unit
) {
    Logger.d(TAG, "destroyAuraCastGroup() >>> coroutine launch")
    val destroyResult = this.syncDestroyAuraCastGroupWithTimeout(TAG)
    Logger.d(TAG, "destroyAuraCastGroup() >>> call syncDestroyAuraCastGroupWithTimeout return: $destroyResult")
    // The && short-circuits, so a failed destroy skips the wait and goes straight to failure.
    val resultStatus = destroyResult &&
            AuraCastGroupHelper.waitAuraCastGroupResult(scope, this, GroupMode.SINGLE)
    Logger.d(TAG, "destroyAuraCastGroup() >>> call waitAuraCastGroupResult return: $resultStatus")

    if (!resultStatus) {
        failure()
        return
    }

    // Both transports are cleared because either may be null.
    wifiDevice?.apply {
        groupInfoExt = null
        groupParameterExt = null
    }
    bleDevice?.apply {
        groupInfoExt = null
        groupParameterExt = null
    }
    CacheRepository.getInstance().removeGroupCache(UUID)
    // Success fires one second after the cache is removed.
    delay(1000)
    success()
}
