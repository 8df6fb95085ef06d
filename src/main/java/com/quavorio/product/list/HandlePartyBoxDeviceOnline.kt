/*
 * For a PartyBox device coming online, the only step is handleUnAuthDevices.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.PartyBoxDevice

internal suspend fun MyProductsViewModel.handlePartyBoxDeviceOnline(device: PartyBoxDevice) {
    handleUnAuthDevices(device)
}
