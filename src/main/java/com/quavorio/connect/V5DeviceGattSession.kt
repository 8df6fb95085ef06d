/*
 * Ties a V5 GATT session to the classic Bluetooth link of the same device. While the GATT link is
 * up, a broadcast receiver watches ACL connect, ACL disconnect and bond-state changes, and
 * matching events trigger a new MTU request on the device's existing GATT connection. Device-info
 * feature maps are copied into the device object after the base class handles them.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.connect.V5BluetoothReceiver.State as BondState
import com.quavorio.discover.info.DefaultRole
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5GattSession
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceOOBE
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.discover.BatteryInfo

class V5DeviceGattSession(device: V5BTDevice, gattListenerProxy: GattListenerProxy) :
    V5GattSession<V5BTDevice, DefaultRole, PartyInfo.Role>(device, gattListenerProxy) {
    /**
     * Every branch that acts goes through reRequestMtuIfValid, which drops events for other
     * addresses; Bonding and BondNone do nothing.
     */
    private val bluetoothReceiver: V5BluetoothReceiver = V5BluetoothReceiver { btDev, state ->
        Logger.d("V5GattSession", "BT state changed.device>>>name=${device.deviceName},bleAddress=${device.bleAddress}")
        when (state) {

            BondState.BTConnected -> {
                // A classic connect re-requests the MTU only when the device is already bonded,
                // whereas Bonded and BTDisconnected re-request without that check.
                if (btDev.bondState == BluetoothDevice.BOND_BONDED) {
                    reRequestMtuIfValid(btDev)
                }
            }

            BondState.Bonding -> {
            }

            BondState.Bonded -> {
                reRequestMtuIfValid(btDev)
            }


            BondState.BTDisconnected -> {
                reRequestMtuIfValid(btDev)
            }
            BondState.BondNone -> {

            }
        }

    }

    /**
     * Needs a matching address and a live BluetoothGatt; requestMtu only queues the request, and
     * the negotiated size arrives later in the MTU callback.
     */
    private fun reRequestMtuIfValid(btDev: BluetoothDevice) {
        if (!device.matchMacAddress(btDev.address)) {
            return
        }
        device.gattSession?.bluetoothGatt?.let { gatt ->
            Logger.d("V5GattSession", "There is a BLE connection, and the BT connection is detected, and the MTU is requested again. device>>>name=${device.deviceName},bleAddress=${device.bleAddress}")
            gatt.requestMtu(500)
        }
    }

    override fun onAbandon() {
        super.onAbandon()
        // runCatching absorbs the exception Android throws when the receiver is no longer
        // registered, for example after an earlier disconnect already removed it.
        kotlin.runCatching {
            Utils.getApp().unregisterReceiver(bluetoothReceiver)
        }
    }
    override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>) {
        super.onDevFeat(devInfoMap)
        (devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber)?.let {
            device.serialNumber = it.serialNumber
        }
        // Presence of the key alone sets the flag; nothing here clears it.
        if(devInfoMap[V5DevInfoFeatID.AuracastStandardQuality]!=null) {
            device.supportAuracastBroadcastQuality = true
        }
        (devInfoMap[V5DevInfoFeatID.DeviceOOBE] as? V5DeviceOOBE)?.apply {
           device.sMusician = this
        }
        (devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus] as? V5LeftDeviceBatteryStatus)?.apply {
            device.batteryInfo = BatteryInfo(isCharging, batteryPercent)
        }
        (devInfoMap[V5DevInfoFeatID.DeviceName] as? V5DeviceName)?.apply {
            // The label makes sure the session's device is written, not something reached through
            // the payload receiver.
            this@V5DeviceGattSession.device.deviceName = name
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        // Registering on connect and unregistering on disconnect ties classic events to a live
        // GATT link; only the three actions added to the filter are delivered.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            runCatching {
                Utils.getApp().unregisterReceiver(bluetoothReceiver)
            }
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            runCatching {
                val filter = IntentFilter()
                filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                Utils.getApp().registerReceiver(bluetoothReceiver, filter)
            }
        }
    }

}
