/*
 * Asks the current device for its feature info and waits, with a timeout, until deviceFeature is
 * set.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncGetDeviceFeatureInfoWithTimeout
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.getBLEProtocol

internal suspend fun AbsPBProtocolHybridViewModel.syncGetDeviceFeature(): PartyBoxDevFeat? {
    // The result is null when device is null, and protocol 2 is used when the protocol lookup
    // gives null.
    return device?.syncGetDeviceFeatureInfoWithTimeout(
        device?.getBLEProtocol() ?: 2
    ) { _ -> device?.deviceFeature != null }
}
