/*
 * Forwards each emitted PartyBox device to the fragment's stereo guide auto-popup dialog, making
 * one call per emission with no filtering.
 */
package com.quavorio.product.list

import com.quavorio.discover.bean.PartyBoxDevice
import kotlinx.coroutines.flow.FlowCollector

internal class StereoGuideDeviceCollector(private val fragment: MyProductsFragment) :
    FlowCollector<PartyBoxDevice> {
    override suspend fun emit(device: PartyBoxDevice) {
        fragment.showStereoGuideAutoPopupDialog(device)
    }
}
