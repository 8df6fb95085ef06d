/*
 * Passes a PartyBoxDevice unchanged to the generic handleUnAuthDevices path.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.PartyBoxDevice

private fun MyProductsViewModel.handleUnAuthPartyBox(partyBoxDevice: PartyBoxDevice) {
    handleUnAuthDevices(partyBoxDevice)
}
