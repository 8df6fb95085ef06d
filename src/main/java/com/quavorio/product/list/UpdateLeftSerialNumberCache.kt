/*
 * Caches a V5 device's left serial number when the device info map carries one.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.V5Device
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber

private suspend fun MyProductsViewModel.updateLeftSerialNumberCache(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, v5Device: V5Device) {
    // A missing entry, or a payload that is not V5LeftSerialNumber, makes as? yield null, so the
    // function returns and nothing is cached.
    val leftSn = devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber ?: return
    LocalCacheAdapter.updateCache(v5Device, leftSn.serialNumber)
}
