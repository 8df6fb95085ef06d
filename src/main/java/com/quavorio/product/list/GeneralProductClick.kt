/*
 * Dispatches a product item click by the device's concrete type to its PartyBox, One or V5
 * handler. Other device types fall through silently because the when has no else branch.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.product.list.bean.BaseProductUIBean

internal suspend fun MyProductsFragment.handleGeneralProductClick(
    dev: BaseDevice<*, *, *, *, *, *>, item: BaseProductUIBean<*>
) {
    when (dev) {
        is PartyBoxDevice -> onPartyBoxClick(item, dev)
        is OneDevice -> onOneDeviceClick(item, dev)
        is V5Device -> onV5DeviceClick(item, dev)
    }
}
