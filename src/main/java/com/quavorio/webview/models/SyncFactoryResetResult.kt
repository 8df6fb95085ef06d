/*
 * Sends factoryReset to the device over the protocol chosen by preferredProtocol and returns its
 * Boolean result.
 */
package com.quavorio.webview.models

import com.quavorio.connect.factoryReset
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.preferredProtocol

/**
 * Runs the factory reset command on [device].
 */
suspend fun syncFactoryResetResult(device: DeviceBean) : Boolean {
    // The result of factoryReset is returned as is, with no retry or exception handling here.
    return factoryReset(
        device,
        "AbsPBHybridViewModel",
        preferredProtocol(device)
    )
}
