/*
 * Upserts the target device into the local cache, but only when it is a OneDevice.
 */
package com.quavorio.product.info

import com.quavorio.discover.bean.OneDevice
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.galsaza.app.WAApplication

suspend fun ProductInfoViewModel.upsertOneDevice() {
    val dev = targetDevice as? OneDevice ?: return
    LocalCacheAdapter.upsert(dev, WAApplication.me)
}
