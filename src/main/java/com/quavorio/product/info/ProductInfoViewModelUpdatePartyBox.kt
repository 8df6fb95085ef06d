/*
 * Saves the target device into the local cache when it is a PartyBoxDevice.
 */
package com.quavorio.product.info

import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.WAApplication

suspend fun ProductInfoViewModel.updatePartyBoxDevice() {
    // Other device types return without writing.
    val dev = targetDevice as? PartyBoxDevice ?: return
    LocalCacheAdapter.updateDevice(dev, WAApplication.me)
}
