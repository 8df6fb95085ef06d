/*
 * Calls DeviceStore.removeDevice and then LocalCacheAdapter.delete for the same device, in that
 * order, passing the activity to the delete call.
 */
package com.quavorio.webview.models

import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.webview.DeviceControlHybridActivity

internal suspend fun syncFactoryReset(device: DeviceBean, activity: DeviceControlHybridActivity) {
    DeviceStore.removeDevice(device)
    LocalCacheAdapter.delete(device, activity)
}
