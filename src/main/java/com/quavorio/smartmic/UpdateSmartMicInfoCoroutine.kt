/*
 * Reads the mic's info through the shared manager, passes updates to the callback, and logs the
 * returned result.
 */
package com.quavorio.smartmic

import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.log.Logger

private suspend fun updateSmartMicInfoCoroutine(
    onEasySingMicInfoUpdate: (easySingMicInfo: GeneralMicInfo) -> Unit,
) {
    val result = EasySingMicOTAManagerImpl.readAndUpdateSmartMicInfo {
        onEasySingMicInfoUpdate(it)
    }

    Logger.i("MicSmartOTAManager", "updateSmartMicInfo result = $result.")
}
