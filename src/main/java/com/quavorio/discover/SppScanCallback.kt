package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

/**
 * An SPP scan observer with every callback defaulting to no-op; added with SPPScanner.addCallback.
 */
abstract class SppScanCallback : ISPPDeviceObserver {

    open fun onDevicesUpdated(bleDevices: List<BaseBTDevice<*, *>>) {}

    open fun onDevicesRemoved(bleDevices: List<BaseBTDevice<*, *>>) {}

    open fun onLeAudioConnected(bleDevices: List<BaseBTDevice<*, *>>) {}

    override fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>) {}

    override fun onSPPDisconnected(bleDevices: List<BaseBTDevice<*, *>>) {}
}
