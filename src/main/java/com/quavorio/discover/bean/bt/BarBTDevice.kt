/*
 * Describes a BAR vendor Bluetooth device that has fixed default roles and never takes part in
 * Aura Cast. Its UUID is the lowercased BLE address, and it matches no MAC address. The GATT and
 * BR/EDR sessions it builds are wired to this device's own listener list and register and
 * unregister functions.
 */
package com.quavorio.discover.bean.bt

import android.bluetooth.BluetoothDevice
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.DefaultGattSession
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.InternalVendorID

class BarBTDevice(
    bluetoothDevice: BluetoothDevice,
    pid: String?,
) : BaseBTDevice<DefaultRole, DefaultRole>(
    bleAddress = bluetoothDevice.address,
    vendorID = InternalVendorID.BAR.vendorID,
    pid = pid,
) {
    /**
     * Both the normal role and the Aura Cast role are fixed to DEFAULT.
     */
    override val role: DefaultRole = DefaultRole.DEFAULT

    override val auraCastRole: DefaultRole = DefaultRole.DEFAULT

    /**
     * "AA:BB" becomes "aa:bb"; the UUID is null when the address is null.
     */
    override val UUID: String? get() = bleAddress?.lowercase()

    /**
     * Never matches, whatever address is given.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean = false

    override fun isBroadcaster(): Boolean = false

    override fun isReceiver(): Boolean = false

    override fun isAuraCastOn(): Boolean = false

    override fun isMute(): Boolean = false

    /**
     * Reported as disabled, alongside isAuraCastOn being false.
     */
    override fun isAuraCastDisabled(): Boolean = true

    // The given proxy is ignored; listeners are always managed by this device.
    override fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy) =
        DefaultGattSession(bleAddress, this,
            GattListenerProxy({_gattListeners},::registerGattListener,::unregisterGattListener))

    /**
     * Like the GATT session, this ignores the passed proxy and builds one from this device's
     * listeners.
     */
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, DefaultRole, DefaultRole> =
        DefaultBrEdrSession(this,
            GattListenerProxy({_gattListeners},::registerGattListener,::unregisterGattListener))
}
