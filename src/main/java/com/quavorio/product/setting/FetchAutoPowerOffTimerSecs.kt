/*
 * Reads the auto power-off timer, in seconds, from the view model's device, or gives null when the
 * device is not a OneDevice.
 */
package com.quavorio.product.setting

import com.quavorio.connect.syncGetAutoPowerOffTimerWithTimeout
import com.quavorio.discover.bean.OneDevice

internal suspend fun ProductSettingViewModel.fetchAutoPowerOffTimerSecs(): Int? {
    val oneDevice = (device as? OneDevice) ?: return null
    // A null port is passed on as an empty string.
    return oneDevice.syncGetAutoPowerOffTimerWithTimeout("ProductSettingViewModel", port.orEmpty())
}
