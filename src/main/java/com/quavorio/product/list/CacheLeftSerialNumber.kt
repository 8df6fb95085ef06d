/*
 * Passes the left serial number from a device info map to the local cache for that device.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.V5Device
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber

internal suspend fun cacheLeftSerialNumber(
    devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
    device: V5Device
) {
    (devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber)?.let {
        LocalCacheAdapter.updateCache(device, it.serialNumber)
    }
}
