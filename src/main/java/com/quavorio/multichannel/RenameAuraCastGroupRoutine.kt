/*
 * Sends a rename command with timeout for this device's AuraCast group and maps its boolean result
 * onto the success or failure callback, logging which path was taken.
 */
package com.quavorio.multichannel

import com.quavorio.connect.syncRenameAuraCastGroupWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

private const val TAG = "AuraCastGroupHelper"

internal suspend fun OneDevice.renameAuraCastGroupRoutine(
    newName: String,
    success: () -> Unit,
    failure: () -> Unit
) {
    // Only a true return counts as success.
    if (this.syncRenameAuraCastGroupWithTimeout(TAG, newName)) {
        Logger.d(TAG, "renameAuraCastGroup() >>> success")
        success()
    } else {
        Logger.d(TAG, "renameAuraCastGroup() >>> failure")
        failure()
    }
}
