package com.quavorio.connect

import android.bluetooth.BluetoothDevice
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.bean.bt.ListenerProxy
import com.quavorio.discover.info.GeneralRole
import com.quavorio.v5protocol.V5GattSession

/**
 * The GATT session of a V5 speaker: the V5 protocol of V5GattSession. connectMode is the device's
 * gattSessionParam(): 1 runs GATT over the BR/EDR link, any other value over LE.
 */
class GattSession(
    device: BtDeviceInfo,
    listenerProxy: ListenerProxy,
    connectMode: Int,
) : V5GattSession<BtDeviceInfo, GeneralRole, GeneralRole>(device, listenerProxy) {
    override val transport: Int =
        if (1 == connectMode) BluetoothDevice.TRANSPORT_BREDR else BluetoothDevice.TRANSPORT_LE
}

// Every V5 product line talks the same GATT protocol.
typealias CamGattSession = GattSession
typealias HomeGattSession = GattSession
typealias LuxuryGattSession = GattSession
typealias PartyBandV5GattSession = GattSession
typealias PartyBoxV5GattSession = GattSession
