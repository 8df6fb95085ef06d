/*
 * Turns Bluetooth ACL connect and disconnect broadcasts and bond-state broadcasts into a State
 * value, and passes it with the device to the onStateChanged callback given at construction.
 */
package com.quavorio.v5protocol

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class V5BluetoothReceiver(
    private val onStateChanged:(device: BluetoothDevice, state: State) -> Unit,
) : BroadcastReceiver() {

    enum class State {
        BTConnected, Bonded, BondNone, Bonding, BTDisconnected
    }
    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        // 获取远端的BluetoothDevice实例对象
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        // Broadcasts without an EXTRA_DEVICE are ignored, so the callback always receives a
        // device.
        if(device == null) {
            return
        }
        // ACL events return at once; only bond-state changes reach the check below.
        if (BluetoothDevice.ACTION_ACL_CONNECTED == action) { // 设备连接成功
            onStateChanged(device, State.BTConnected)
            return
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) { // 设备连接断开
            onStateChanged(device, State.BTDisconnected)
            return
        }
        // 设备匹配状态改变
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
            // A missing bond state defaults to BluetoothDevice.ERROR, which matches no branch, so
            // no callback is made.
            when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                BluetoothDevice.BOND_BONDING -> onStateChanged(device, State.Bonding)
                BluetoothDevice.BOND_BONDED -> {
                    onStateChanged(device, State.Bonded)
                }
                BluetoothDevice.BOND_NONE -> {
                    onStateChanged(device, State.BondNone)
                }
            }
        }
    }
}
