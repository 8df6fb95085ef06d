/*
 * Adds V5 callbacks to IGattListener for device notifications, command replies and parsed device
 * info features, flagged by whether they came as a notification; all default to doing nothing.
 */
package com.quavorio.v5protocol

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IGattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID

interface IV5GattListener : IGattListener {
    fun onDeviceNotify(command: V5ResponseCommand){}
    fun onDeviceResponse(command: V5ResponseCommand){}
    fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean){}

}
