/*
 * Reports batches of BaseBTDevice objects when SPP links open or close; both methods are abstract.
 */
package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

interface ISPPDeviceObserver {
    fun onSPPDeviceConnected(bleDevices: List<BaseBTDevice<*, *>>)

    fun onSPPDisconnected(bleDevices: List<BaseBTDevice<*, *>>)
}
