/*
 * Saves the listener's device to the local cache, then also caches its secondary info when that
 * exists.
 */
package com.quavorio.product.list

import com.quavorio.discover.util.Tools
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.WAApplication

suspend fun MyProductsViewModel.DelegatePartyBoxDeviceListener.deviceInfoUpdate() {
    LocalCacheAdapter.updateDevice(device, WAApplication.me)
    // Skipped when secondaryInfo is null; the online flag comes from Tools for this device.
    device.secondaryInfo?.let { info ->
        LocalCacheAdapter.save(info, WAApplication.me, device, Tools.foundSecondaryDeviceOnline(device))
    }
}
