/*
 * Replaces the view model's target device with the newly reported instance and logs the old and
 * new object identities.
 */
package com.quavorio.oobe.wifi

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

internal fun WiFiOOBEViewModel.onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
    val uuid = targetDevice?.uuid
    val oldInstance = targetDevice?.let { Tools.objectUniID(it) }
    val newInstance = Tools.objectUniID(device)
    Logger.i(
        "WiFiOOBEViewModel",
        "onDeviceOnlineOrUpdate() >>> [$uuid] instance changed from [$oldInstance] to [$newInstance]"
    )
    // The old instance's listeners are cleared before its reference is overwritten.
    targetDevice?.clearListeners()
    // The caller must pass a OneDevice; any other BaseDevice makes this cast throw
    // ClassCastException.
    targetDevice = device as OneDevice
}
