package com.quavorio.connect

import android.bluetooth.BluetoothDevice
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.bean.bt.ListenerProxy
import com.quavorio.discover.info.GeneralRole
import java.util.UUID

/**
 * The GATT session of a V5 speaker. connectMode is the device's gattSessionParam(): 1 runs GATT
 * over the BR/EDR link, any other value over LE.
 */
class GattSession(
    device: BtDeviceInfo,
    listenerProxy: ListenerProxy,
    connectMode: Int,
) : BaseGattSession<BtDeviceInfo, GeneralRole, GeneralRole>(device.bleAddress, device, listenerProxy) {
    override val rxUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")
    override val transport: Int =
        if (1 == connectMode) BluetoothDevice.TRANSPORT_BREDR else BluetoothDevice.TRANSPORT_LE
}

// Every V5 product line talks the same GATT protocol.
typealias CamGattSession = GattSession
typealias HomeGattSession = GattSession
typealias LuxuryGattSession = GattSession
typealias PartyBandV5GattSession = GattSession
typealias PartyBoxV5GattSession = GattSession
