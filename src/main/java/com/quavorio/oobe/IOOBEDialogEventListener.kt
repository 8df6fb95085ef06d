/*
 * Callbacks a setup dialog raises to its host; every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.quavorio.oobe

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device

interface IOOBEDialogEventListener {
    fun onOOBEFlowEnd(device: OneDevice, isInterrupt: Boolean) {}
    fun onOOBEFlowEnd(device: PartyBoxDevice, isInterrupt: Boolean) {}
    fun onOOBEFlowEnd(device: V5Device, isInterrupt: Boolean) {}

    fun onSetupWiFiSuccess() {}
    fun onNotifyOTAUPTODate() {}

    fun onDebugCloseAllClick() {}
}
