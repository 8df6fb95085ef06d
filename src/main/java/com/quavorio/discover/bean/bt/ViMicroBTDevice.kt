/*
 * Adapts a scanned BluetoothDevice into a BaseBTDevice keyed by its address, with fixed
 * DefaultRole roles and every mute, broadcast and receiver flag reported as false. Each session
 * builder wraps this device in a DefaultGattSession or DefaultBrEdrSession whose listener proxy
 * points at this device's own listener queue and register and unregister functions.
 */
package com.quavorio.discover.bean.bt

import android.bluetooth.BluetoothDevice
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.DefaultGattSession
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.discover.info.DefaultRole

class ViMicroBTDevice(
    bluetoothDevice: BluetoothDevice,
    vendorID: String,
    pid: String?,
    colorID: String?
) : BaseBTDevice<DefaultRole, DefaultRole>(
    bleAddress = bluetoothDevice.address,
    vendorID = vendorID,
    pid = pid,
    colorID = colorID
) {

    /**
     * Lowercases the address, so "AA:BB" yields "aa:bb", and is null when bleAddress is null.
     */
    override val UUID: String?
        get() = bleAddress?.lowercase()

    override fun isMute(): Boolean =
        false

    override fun isAuraCastDisabled(): Boolean = false

    override fun isAuraCastOn(): Boolean = false

    override fun isBroadcaster(): Boolean = false

    override fun isReceiver(): Boolean = false

    /**
     * Returns false for any input, null included.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean = false

    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
    }

    override val role = DefaultRole.DEFAULT

    override val auraCastRole = DefaultRole.DEFAULT

    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy
    ): DefaultGattSession {
        // Property and function references are passed, so the session reads this device's listener
        // queue when it calls the getter.
        return DefaultGattSession(
            bleAddress = bleAddress,
            device = this,
            listenerProxy = GattListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, DefaultRole, DefaultRole> {
        return DefaultBrEdrSession(
            device = this,
            listenerProxy = GattListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }
}
