/*
 * Fallback model for a Bluetooth device with no recognised vendor: both roles are the default
 * role, every state query returns false, and it builds default GATT and BR/EDR sessions tied to
 * its own listener registry.
 */
package com.quavorio.discover.bean.bt

import android.bluetooth.BluetoothDevice
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.DefaultGattSession
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.InternalVendorID

class UnknownBTDevice(bluetoothDevice: BluetoothDevice) :
    BaseBTDevice<DefaultRole, DefaultRole>(
        bleAddress = bluetoothDevice.address,
        vendorID = InternalVendorID.UNKNOWN.vendorID
    ) {

    override val role: DefaultRole = DefaultRole.DEFAULT

    override val auraCastRole: DefaultRole = DefaultRole.DEFAULT

    override fun isReceiver() = false

    override fun isBroadcaster() = false

    override fun isAuraCastOn() = false

    override fun isAuraCastDisabled() = false

    override fun isMute(): Boolean =
        false

    /**
     * Null when there is no BLE address, otherwise the address lowercased, e.g. "AA:BB" gives
     * "aa:bb".
     */
    override val UUID: String? get() = bleAddress?.lowercase()

    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
    }

    /**
     * Always false, so a MAC-address lookup never picks this device.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean {
        return false
    }

    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy,
    ): DefaultGattSession {
        // Builds a fresh proxy over this device's own listener list and register/unregister
        // functions instead of passing on the given listenerProxy.
        return DefaultGattSession(
            bleAddress,
            this,
            GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener)
        )
    }

    override fun buildBrEdrSession(
        listenerProxy: GattListenerProxy,
    ):
            BaseBrEdrSession<out BaseBTDevice<DefaultRole, DefaultRole>, DefaultRole, DefaultRole> {
        // Uses the same proxy construction as the GATT session, so both sessions share this
        // device's listener registry.
        return DefaultBrEdrSession(
            this,
            GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener)
        )
    }
}
