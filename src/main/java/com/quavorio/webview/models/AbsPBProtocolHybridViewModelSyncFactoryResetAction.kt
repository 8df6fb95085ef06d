/*
 * Handles the local side of a factory reset. The device store reset runs first, then the device's
 * cached data is deleted, with the activity passed in as context.
 */
package com.quavorio.webview.models

import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.webview.DeviceControlHybridActivity

internal suspend fun syncFactoryResetAction(
    device: PartyBoxDevice,
    activity: DeviceControlHybridActivity,
) {
    DeviceStore.factoryReset(device)
    // This step is reached only after the reset call returns, so if that call throws, the cache
    // stays.
    LocalCacheAdapter.deleteDeviceCache(device, activity)
}
