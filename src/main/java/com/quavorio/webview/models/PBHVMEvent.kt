/*
 * Closed event set for the view model; PickUp carries a device with a channel number.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber

sealed class PBHVMEvent {
    data class PickUp(val device: V5Device, val chNum: V5ChannelNumber) : PBHVMEvent()
}
