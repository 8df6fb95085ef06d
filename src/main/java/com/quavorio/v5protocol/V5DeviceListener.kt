package com.quavorio.v5protocol

import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID

/**
 * A V5 GATT listener under the names the device screens use: device info reports reach every
 * onDevInfo* callback, notified commands onCommandNotified and onUpstream, responses
 * onCommandReceived and onResponseReceived. All callbacks default to no-op.
 */
interface V5DeviceListener : IV5GattListener {

    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
        onDevInfoReceived(devInfoMap, isNotify)
        onDevInfo(devInfoMap, isNotify)
        onDevInfoUpdated(devInfoMap, isNotify)
        onDevInfoUpdate(devInfoMap, isNotify)
        onDevInfoMap(devInfoMap, isNotify)
        onDevInfoChanged(devInfoMap, isNotify)
    }

    override fun onDeviceNotify(command: V5ResponseCommand) {
        onCommandNotified(command)
        onUpstream(command)
    }

    override fun onDeviceResponse(command: V5ResponseCommand) {
        onCommandReceived(command)
        onResponseReceived(command)
    }

    fun onDevInfoReceived(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}
    fun onDevInfo(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}
    fun onDevInfoUpdated(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}
    fun onDevInfoUpdate(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}
    fun onDevInfoMap(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}
    fun onDevInfoChanged(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {}

    fun onCommandNotified(command: V5Message) {}
    fun onCommandReceived(command: V5Message) {}
    fun onResponseReceived(command: V5Message) {}
    fun onUpstream(upstreamV5Response: V5Message) {}
    fun onJsonUpstream(upstreamV5Response: V5Message) {}
}
