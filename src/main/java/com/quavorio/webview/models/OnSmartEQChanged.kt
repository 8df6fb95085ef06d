/*
 * Wraps the device's Smart EQ value as SmartEQInfo(SmartEQValue(value)) JSON and sends it to the
 * web page as setSmartEQInfo. Nothing is sent when hybridListener is null.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5SmartEQ
import com.quavorio.webview.SmartEQInfo
import com.quavorio.webview.SmartEQValue

private const val TAG = "PortableV5HybridViewModel"

internal fun PortableV5HybridViewModel.onSmartEQChanged(smartEQ: V5SmartEQ) {
    Logger.debug(TAG, "onSmartEQChanged() >>> isOn: ${smartEQ.value}")
    val smartEqInfo = SmartEQInfo(SmartEQValue(smartEQ.value))
    hybridListener?.sendEvent("setSmartEQInfo", Tools.toJson(smartEqInfo))
}
